package elrenor.hawk.security.communication;

import android.content.Context;
import android.util.Log;

import java.io.File;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Runs synchronously in the constructor and posts the first two paths both as "image_file", plus
 * service=add_new_crime. An array shorter than two throws, and the error is only logged.
 */
public class UploadMultipleFile {
    public UploadMultipleFile(Context context, String url, String[] fileArrr) {
        DefaultHttpClient defaultHttpClient = null;
        try {
            File file = new File(fileArrr[0]);
            File file2 = new File(fileArrr[1]);
            defaultHttpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(url);
            FileBody fileBody = new FileBody(file);
            FileBody fileBody2 = new FileBody(file2);
            MultipartEntity multipartEntity = new MultipartEntity();
            multipartEntity.addPart("image_file", fileBody);
            multipartEntity.addPart("image_file", fileBody2);
            multipartEntity.addPart("service", new StringBody("add_new_crime"));
            httpPost.setEntity(multipartEntity);
            HttpEntity entity = defaultHttpClient.execute(httpPost).getEntity();
            String responseString = EntityUtils.toString(entity);
            if (entity != null) {
                Log.e(getClass().getSimpleName(), "response_str " + responseString);
            }
        } catch (Exception e) {
            Log.e("Debug", "error: " + e.getMessage(), e);
        } finally {
            if (defaultHttpClient != null) {
                defaultHttpClient.getConnectionManager().shutdown();
            }
        }
    }
}
