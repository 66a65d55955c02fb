/*
 * Sends an ad request. sendRequest takes the body and URL from the hooked ContractParamProvider,
 * wraps them in a ContractRequestTask and executes it. When the parameters can't be built, the
 * error goes to the optional ErrorCallback and the log instead. The constructor registers this
 * sender as the hook of its own AdRequestExecutor.
 */
package ad.banner.core;

import com.ixridor.sdk.network.network.ErrorListener;
import com.ixridor.sdk.network.network.NetworkException;
import com.ixridor.sdk.network.network.SuccessListener;
import com.ixridor.sdk.network.utils.Log;

import contract.ContractParamProvider;
import adnetwork.ContractRequestTask;

public class AdRequestSender implements AdRequestExecutor.ExecutorHook {
    protected transient AdRequestExecutor executor;
    protected transient ContractParamProvider paramProvider;

    private ErrorCallback errorReporter;

    private SuccessListener successListener = new SuccessListener() {
            @Override
            public void onFinish() {

            }
        };

    private ErrorListener errorListener = new ErrorListener() {
            @Override
            public void onFinish(NetworkException exception) {
            }
        };

    private transient AdRequestBase.ParameterListener parameterListener;

    public AdRequestSender() {
        executor = new AdRequestExecutor();
        executor.setHook(this);
    }

    /**
     * Every message is logged; the callback, when set, receives it first.
     */
    private void reportError(String message) {
        if (errorReporter != null) {
            errorReporter.onError(message);
        }

        Log.e(message);
    }

    /**
     * The task gets the URL, the JSON entity, the custom data flag and this sender's success and
     * error listeners. It is returned without being executed.
     */
    protected ContractRequestTask buildRequest(String entity, String url,boolean isCustomDataSet) {
        Log.debugWarning("Generated params: " + entity);


        ContractRequestTask task = new ContractRequestTask(url);
        task.setJsonEntity(entity);
        task.setCustomDataSet(isCustomDataSet);
        task.setSuccessListener(successListener);
        task.setErrorListener(errorListener);

        return task;
    }

    public void sendRequest() {

        // Without a provider nothing is sent: the error is reported and the call returns.
        if (paramProvider == null) {
            reportError("Contract parameter provider is not hooked!");
            return;
        }

        String entity;
        String url;
        boolean isCustomDataSet;
        try {
          // A failure while building stops the send and is reported. One example is the provider's
          // IllegalArgumentException for a missing parameter listener. A NullPointerException is
          // reported without a detail message.
          isCustomDataSet=paramProvider.buildBodyProperties().hasCustomData();
           entity= paramProvider.buildBodyProperties().build();
            url = paramProvider.buildUrlProperties().build();
        } catch (IllegalArgumentException iae) {
            reportError("Error getting request parameters. " + iae.getMessage());
            return;
        } catch (NullPointerException npe) {
            reportError("Error getting request parameters. ");
            return;
        }

        buildRequest(entity, url,isCustomDataSet).execute();
    }

    // setters

    public void setParamProvider(ContractParamProvider paramProvider) {
        this.paramProvider = paramProvider;
    }

    public void setErrorReporter(ErrorCallback errorReporter) {
        this.errorReporter = errorReporter;
    }

    public void setParameterListener(AdRequestBase.ParameterListener parameterListener) {
        this.parameterListener = parameterListener;
    }

    /**
     * Error callback interface.
     * Can be set up to catch error messages.
     */
    public interface ErrorCallback {
        void onError(String message);
    }
}
