/*
 * Contract network task whose constructor just forwards the URL to its base.
 */
package adnetwork;

import com.ixridor.sdk.network.tasks.ContractNetworkTask;

public class ContractRequestTask extends ContractNetworkTask {
    public ContractRequestTask(String url) {
        super(url);
    }
}
