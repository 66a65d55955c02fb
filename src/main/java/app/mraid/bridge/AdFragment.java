/*
 * Keeps an ad container and a base URL in a fragment with no view of its own that is retained
 * across activity re-creation. Destroying the fragment destroys and drops the container, and
 * detaching it clears the children of the container's parent from the view tree.
 */
package app.mraid.bridge;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixridor.sdk.containers.AdContainer;

public class AdFragment extends Fragment {
    private AdContainer container;
    private String baseUrl;


    public String getBaseUrl() {
        return baseUrl;
    }

    public AdContainer getContainer() {
        return container;
    }

    public void setBaseUrl(final String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setContainer(AdContainer container) {
        this.container = container;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps both fields when the activity is re-created.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (container != null) {
            container.destroy();
        }
        container = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Removes every child of the container's parent, not only the container itself.
        if (container != null && container.getParent() != null) {
            ((ViewGroup) container.getParent()).removeAllViews();
        }
    }
}
