/*
 * Hosts the app's screens behind a navigation drawer: the drawer and toolbar built in onCreate
 * decide which fragment fills the single fragment container, and three drawer items instead launch
 * outside intents for rating, feedback and sharing. Every fragment change goes through
 * displayFragment, which picks the slide animation, replaces the container contents and updates
 * the title. A back press first closes the drawer, then returns to the dashboard, and falls
 * through to the default behaviour only from the dashboard. The binding is created in onCreate, so
 * the listener, back handling and setCheckedNavItem need onCreate to have run.
 */
package app.base;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.talvito.alarm.pillreminder.R;

import app.view.binding.ActivityMainBinding;

import com.google.android.material.navigation.NavigationView;

import help.DashboardPagerFragment;
import help.HelpFragment;
import help.HistoryFragment;
import help.MedicationsFragment;
import help.RemoveAdsFragment;
import help.SettingsFragment;

import util.AppLinks;

public abstract class DrawerActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Set in onCreate after the base class has injected dependencies and set the theme; every
     * method that touches the drawer or navigation view reads it.
     */
    private ActivityMainBinding binding;

    /**
     * Opens intent to Google Play Store app page.
     */
    private void openPlayStore() {
        Intent intent;
        try {
            // The store's app page URL is the base link with the package name appended; if no
            // installed app can handle it, ActivityNotFoundException leads to the web page link
            // instead.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppLinks.Companion.getMarketUrl() + "app.talvito.alarm.pillreminder"));
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppLinks.Companion.getPlayStoreUrl() + "app.talvito.alarm.pillreminder"));
            startActivity(intent);
        }
    }

    /**
     * Opens default intent (browser) to open feedback form.
     */
    private void sendFeedback() {
        String feedbackFormUrl = AppLinks.Companion.getFeedbackFormUrl();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(feedbackFormUrl));
        startActivity(intent);
    }

    /**
     * Opens intent with message text about this application to share.
     */
    private void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_subject));
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_content));
        // Wrapping the intent in a chooser lets the user pick the target app each time; the
        // analytics event is logged once the chooser is started, whatever the user then picks.
        startActivity(Intent.createChooser(intent, getString(R.string.share_chooser)));
        getFirebaseAnalyticsHelper().logEvent("SHARE");
    }

    /**
     * LISTENER for NavigationView drawer items selection
     *
     * @param item Selected item
     * @return Always true - boolean flag indicating this item handles the selected event.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.drawerDashboard:
                // Each fragment item is skipped when the container already holds that fragment
                // type, so reselecting the current screen neither rebuilds it nor replays the
                // animation.
                if (getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof DashboardPagerFragment) break;
                displayFragment(new DashboardPagerFragment(), R.string.app_name, false);
                break;
            case R.id.drawerMedications:
                if (getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof MedicationsFragment) break;
                displayFragment(new MedicationsFragment(), R.string.drawer_menu_medications, false);
                break;
            case R.id.drawerHistory:
                if (getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof HistoryFragment) break;
                displayFragment(new HistoryFragment(), R.string.drawer_menu_history, false);
                break;
            case R.id.drawerSettings:
                if (getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof SettingsFragment) break;
                displayFragment(new SettingsFragment(), R.string.drawer_menu_settings, false);
                break;
            case R.id.drawerRemoveAds:
                if (getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof RemoveAdsFragment) break;
                displayFragment(new RemoveAdsFragment(), R.string.drawer_menu_remove_ads, false);
                break;
            case R.id.drawerHelp:
                if (getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof HelpFragment) break;
                displayFragment(new HelpFragment(), R.string.drawer_menu_help, false);
                break;
            // These three items leave the current fragment in place and only start another
            // activity.
            case R.id.drawerRateApp:
                openPlayStore();
                break;
            case R.id.drawerSendFeedback:
                sendFeedback();
                break;
            case R.id.drawerShareApp:
                shareApp();
                break;
        }
        // Runs for every item, including ids with no case, so the drawer always closes and the
        // selection is reported as handled.
        binding.drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Replaces fragment in this activity.
     *
     * @param fragment         Will replace existing fragment
     * @param title            Toolbar's title update, this set new title
     * @param animateFromRight Whether the new fragment enters from the right instead of the left
     */
    protected final void displayFragment(@NonNull Fragment fragment, @StringRes int title, boolean animateFromRight) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Forward drawer navigation passes false and slides in from the left; returning to the
        // dashboard on back passes true, giving the opposite direction.
        if (!animateFromRight) ft.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right);
        else ft.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);
        // commit schedules the replacement while the title is set at once, so the toolbar can
        // change slightly before the new fragment shows.
        ft.replace(R.id.fragmentContainer, fragment).commit();
        setTitle(title);
    }

    /**
     * Sets checked navigation menu item in drawer.
     *
     * @param resource int of menu item
     */
    protected final void setCheckedNavItem(@IdRes int resource) {
        binding.navigationView.setCheckedItem(resource);
    }

    @Override
    public void onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
            // Example: with History shown, back swaps in the dashboard from the right and checks
            // its drawer item; a second back, now on the dashboard, reaches the default handling.
            if (!(fragment instanceof DashboardPagerFragment)) {
                displayFragment(new DashboardPagerFragment(), R.string.app_name, true);
                DrawerActivity.this.setCheckedNavItem(R.id.drawerDashboard);
            } else super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so injection and the theme are in place before the layout is
        // inflated.
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setTitleTextAppearance(this, R.style.ToolbarTitleTextAppearance);
        setSupportActionBar(binding.toolbar);
        // The listener is registered only after the binding exists, since onNavigationItemSelected
        // closes the drawer through it.
        binding.navigationView.setNavigationItemSelectedListener(this);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, binding.drawerLayout, binding.toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        binding.drawerLayout.addDrawerListener(toggle);
        // syncState aligns the toolbar's drawer indicator with the drawer's current open or closed
        // state.
        toggle.syncState();
    }
}
