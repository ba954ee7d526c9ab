/*
 * A hostname verifier that hands every check straight to the verifier it wraps, plus a method that
 * installs it on a new DefaultHttpClient's https socket factory.
 */
package elrenor.hawk.security.alert;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ssl.AbstractVerifier;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.impl.client.DefaultHttpClient;

class MyVerifier extends AbstractVerifier {
	private final X509HostnameVerifier delegate;

	public MyVerifier(final X509HostnameVerifier delegate)
	{
		this.delegate = delegate;
	}

	/**
	 * AbstractVerifier's other verify overloads extract the certificate's names and end here, so
	 * every result comes from the delegate.
	 */
	public void verify(String host, String[] cns, String[] subjectAlts)
			throws SSLException {
		delegate.verify(host, cns, subjectAlts);
	}

	public DefaultHttpClient getTolerantClient()
	{
		final DefaultHttpClient httpclient = new DefaultHttpClient();
		final SSLSocketFactory sslf =
				(SSLSocketFactory) httpclient.getConnectionManager().getSchemeRegistry().getScheme("https").getSocketFactory();
		final X509HostnameVerifier v = sslf.getHostnameVerifier();
		// Skips wrapping when the factory already holds a MyVerifier, so repeated calls on a
		// shared factory do not stack wrappers.
		if (!(v instanceof MyVerifier))
		{
			sslf.setHostnameVerifier(new MyVerifier(v));
		}
		return httpclient;
	}
}
