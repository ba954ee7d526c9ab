package elrenor.hawk.security.communication;

/**
 * Callback the web service tasks use to hand back a result or an error.
 */
public interface OnWebServiceProcess
{
    void getServerValues(String message,int receaveID,boolean isSuccess,String exception);
    void setServerError(int receaveID,String exceptionMessage);
}
