/*
 * Gives typed access to the 30 child views of the fragment_help layout. Five groups pair a
 * section, step text, button and icon: app hibernation, battery optimization, overlay permission,
 * notification permission and exact alarm scheduling. Alongside them are tips and recommendations
 * texts, a help request button and four dividers. inflate builds the ScrollView root, optionally
 * attaches it, and passes it to bind, which looks up every child by id in a fixed order and builds
 * the holder only if all are present. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.talvito.alarm.pillreminder.R;
import androidx.viewbinding.ViewBindings;

public final class HelpFragmentBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Fields come in groups sharing a prefix. Five groups each have a LinearLayout section, a step
   * text, a button and an icon, and the app hibernation group adds two more texts.
   */
  @NonNull
  public final Button appHibernationButton;

  /**
   * appHibernationChecking and appHibernationNotAvailable are required like every other child;
   * bind has no optional lookups, so removing either from the layout breaks binding.
   */
  @NonNull
  public final TextView appHibernationChecking;

  @NonNull
  public final ImageView appHibernationIcon;

  @NonNull
  public final TextView appHibernationNotAvailable;

  /**
   * Section containers are held as separate fields; bind finds their children by searching from
   * rootView, not through the section.
   */
  @NonNull
  public final LinearLayout appHibernationSection;

  @NonNull
  public final TextView appHibernationStepText;

  @NonNull
  public final Button batteryOptimizationButton;

  /**
   * The battery group's icon is named batteryOptimizationIgnoredIcon, unlike the other groups'
   * plain Icon suffix, so code that pairs fields by prefix must allow for it.
   */
  @NonNull
  public final ImageView batteryOptimizationIgnoredIcon;

  @NonNull
  public final LinearLayout batteryOptimizationSection;

  @NonNull
  public final TextView batteryOptimizationStepText;

  /**
   * The four dividers are typed as plain View, so bind stores them without a cast and any view
   * class with these ids is accepted.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final View fourthDivider;

  /**
   * helpRequestButton belongs to no group: it has no section, icon or step text.
   */
  @NonNull
  public final Button helpRequestButton;

  @NonNull
  public final Button manageOverlayPermissionButton;

  @NonNull
  public final ImageView manageOverlayPermissionIcon;

  @NonNull
  public final LinearLayout manageOverlayPermissionSection;

  @NonNull
  public final TextView manageOverlayPermissionStepText;

  @NonNull
  public final Button notificationPermissionButton;

  @NonNull
  public final ImageView notificationPermissionIcon;

  @NonNull
  public final LinearLayout notificationPermissionSection;

  @NonNull
  public final TextView notificationPermissionStepText;

  /**
   * The readTips group has only a button and step text, with no section or icon.
   */
  @NonNull
  public final Button readTipsButton;

  @NonNull
  public final TextView readTipsStepText;

  /**
   * recommendationsStepText stands alone, with no button, section or icon.
   */
  @NonNull
  public final TextView recommendationsStepText;

  /**
   * The scheduleExactAlarms group has the same four-part shape as the overlay and notification
   * permission groups.
   */
  @NonNull
  public final Button scheduleExactAlarmsButton;

  @NonNull
  public final ImageView scheduleExactAlarmsIcon;

  @NonNull
  public final LinearLayout scheduleExactAlarmsSection;

  @NonNull
  public final TextView scheduleExactAlarmsStepText;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final View thirdDivider;

  /**
   * Takes the 30 child references in alphabetical order of their ids, the same order bind passes
   * them. Many parameters share a type, so a swapped pair would still compile, and edits must keep
   * both orders matched.
   */
  private HelpFragmentBinding(@NonNull ScrollView rootView, @NonNull Button appHibernationButton,
      @NonNull TextView appHibernationChecking, @NonNull ImageView appHibernationIcon,
      @NonNull TextView appHibernationNotAvailable, @NonNull LinearLayout appHibernationSection,
      @NonNull TextView appHibernationStepText, @NonNull Button batteryOptimizationButton,
      @NonNull ImageView batteryOptimizationIgnoredIcon,
      @NonNull LinearLayout batteryOptimizationSection,
      @NonNull TextView batteryOptimizationStepText, @NonNull View firstDivider,
      @NonNull View fourthDivider, @NonNull Button helpRequestButton,
      @NonNull Button manageOverlayPermissionButton, @NonNull ImageView manageOverlayPermissionIcon,
      @NonNull LinearLayout manageOverlayPermissionSection,
      @NonNull TextView manageOverlayPermissionStepText,
      @NonNull Button notificationPermissionButton, @NonNull ImageView notificationPermissionIcon,
      @NonNull LinearLayout notificationPermissionSection,
      @NonNull TextView notificationPermissionStepText, @NonNull Button readTipsButton,
      @NonNull TextView readTipsStepText, @NonNull TextView recommendationsStepText,
      @NonNull Button scheduleExactAlarmsButton, @NonNull ImageView scheduleExactAlarmsIcon,
      @NonNull LinearLayout scheduleExactAlarmsSection,
      @NonNull TextView scheduleExactAlarmsStepText, @NonNull View secondDivider,
      @NonNull View thirdDivider) {
    this.rootView = rootView;
    this.appHibernationButton = appHibernationButton;
    this.appHibernationChecking = appHibernationChecking;
    this.appHibernationIcon = appHibernationIcon;
    this.appHibernationNotAvailable = appHibernationNotAvailable;
    this.appHibernationSection = appHibernationSection;
    this.appHibernationStepText = appHibernationStepText;
    this.batteryOptimizationButton = batteryOptimizationButton;
    this.batteryOptimizationIgnoredIcon = batteryOptimizationIgnoredIcon;
    this.batteryOptimizationSection = batteryOptimizationSection;
    this.batteryOptimizationStepText = batteryOptimizationStepText;
    this.firstDivider = firstDivider;
    this.fourthDivider = fourthDivider;
    this.helpRequestButton = helpRequestButton;
    this.manageOverlayPermissionButton = manageOverlayPermissionButton;
    this.manageOverlayPermissionIcon = manageOverlayPermissionIcon;
    this.manageOverlayPermissionSection = manageOverlayPermissionSection;
    this.manageOverlayPermissionStepText = manageOverlayPermissionStepText;
    this.notificationPermissionButton = notificationPermissionButton;
    this.notificationPermissionIcon = notificationPermissionIcon;
    this.notificationPermissionSection = notificationPermissionSection;
    this.notificationPermissionStepText = notificationPermissionStepText;
    this.readTipsButton = readTipsButton;
    this.readTipsStepText = readTipsStepText;
    this.recommendationsStepText = recommendationsStepText;
    this.scheduleExactAlarmsButton = scheduleExactAlarmsButton;
    this.scheduleExactAlarmsIcon = scheduleExactAlarmsIcon;
    this.scheduleExactAlarmsSection = scheduleExactAlarmsSection;
    this.scheduleExactAlarmsStepText = scheduleExactAlarmsStepText;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
  }

  /**
   * Returns the ScrollView root so callers can attach or display the whole help layout.
   */
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates fragment_help without attaching, so parent only supplies layout parameters; when
   * attachToParent is true the root is then added to parent, which must be non-null.
   */
  @NonNull
  public static HelpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs 30 lookups in alphabetical order of id name; the first absent view stops all later
   * lookups and is the one reported.
   */
  @NonNull
  public static HelpFragmentBinding bind(@NonNull View rootView) {
    // Example: if notificationPermissionIcon is absent, the eighteen lookups before it succeed, id
    // stays R.id.notificationPermissionIcon, and the eleven lookups after it are never run.
    int id;
    missingId: {
      id = R.id.appHibernationButton;
      Button appHibernationButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (appHibernationButton == null) {
        break missingId;
      }

      id = R.id.appHibernationChecking;
      TextView appHibernationChecking = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appHibernationChecking == null) {
        break missingId;
      }

      id = R.id.appHibernationIcon;
      ImageView appHibernationIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (appHibernationIcon == null) {
        break missingId;
      }

      id = R.id.appHibernationNotAvailable;
      TextView appHibernationNotAvailable = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appHibernationNotAvailable == null) {
        break missingId;
      }

      id = R.id.appHibernationSection;
      LinearLayout appHibernationSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (appHibernationSection == null) {
        break missingId;
      }

      id = R.id.appHibernationStepText;
      TextView appHibernationStepText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appHibernationStepText == null) {
        break missingId;
      }

      id = R.id.batteryOptimizationButton;
      Button batteryOptimizationButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (batteryOptimizationButton == null) {
        break missingId;
      }

      id = R.id.batteryOptimizationIgnoredIcon;
      ImageView batteryOptimizationIgnoredIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (batteryOptimizationIgnoredIcon == null) {
        break missingId;
      }

      id = R.id.batteryOptimizationSection;
      LinearLayout batteryOptimizationSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (batteryOptimizationSection == null) {
        break missingId;
      }

      id = R.id.batteryOptimizationStepText;
      TextView batteryOptimizationStepText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (batteryOptimizationStepText == null) {
        break missingId;
      }

      id = R.id.firstDivider;
      // No cast is needed because findChildViewById already returns View.
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      // fourthDivider is looked up before secondDivider and thirdDivider because the order follows
      // the alphabetical id names, not the numbers in them.
      id = R.id.fourthDivider;
      View fourthDivider = ViewBindings.findChildViewById(rootView, id);
      if (fourthDivider == null) {
        break missingId;
      }

      id = R.id.helpRequestButton;
      Button helpRequestButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (helpRequestButton == null) {
        break missingId;
      }

      id = R.id.manageOverlayPermissionButton;
      Button manageOverlayPermissionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (manageOverlayPermissionButton == null) {
        break missingId;
      }

      id = R.id.manageOverlayPermissionIcon;
      ImageView manageOverlayPermissionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (manageOverlayPermissionIcon == null) {
        break missingId;
      }

      id = R.id.manageOverlayPermissionSection;
      LinearLayout manageOverlayPermissionSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (manageOverlayPermissionSection == null) {
        break missingId;
      }

      id = R.id.manageOverlayPermissionStepText;
      TextView manageOverlayPermissionStepText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (manageOverlayPermissionStepText == null) {
        break missingId;
      }

      id = R.id.notificationPermissionButton;
      Button notificationPermissionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (notificationPermissionButton == null) {
        break missingId;
      }

      id = R.id.notificationPermissionIcon;
      ImageView notificationPermissionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (notificationPermissionIcon == null) {
        break missingId;
      }

      id = R.id.notificationPermissionSection;
      LinearLayout notificationPermissionSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (notificationPermissionSection == null) {
        break missingId;
      }

      id = R.id.notificationPermissionStepText;
      TextView notificationPermissionStepText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notificationPermissionStepText == null) {
        break missingId;
      }

      id = R.id.readTipsButton;
      Button readTipsButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (readTipsButton == null) {
        break missingId;
      }

      id = R.id.readTipsStepText;
      TextView readTipsStepText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (readTipsStepText == null) {
        break missingId;
      }

      id = R.id.recommendationsStepText;
      TextView recommendationsStepText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recommendationsStepText == null) {
        break missingId;
      }

      id = R.id.scheduleExactAlarmsButton;
      Button scheduleExactAlarmsButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (scheduleExactAlarmsButton == null) {
        break missingId;
      }

      id = R.id.scheduleExactAlarmsIcon;
      ImageView scheduleExactAlarmsIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (scheduleExactAlarmsIcon == null) {
        break missingId;
      }

      id = R.id.scheduleExactAlarmsSection;
      LinearLayout scheduleExactAlarmsSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (scheduleExactAlarmsSection == null) {
        break missingId;
      }

      id = R.id.scheduleExactAlarmsStepText;
      TextView scheduleExactAlarmsStepText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scheduleExactAlarmsStepText == null) {
        break missingId;
      }

      id = R.id.secondDivider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.thirdDivider;
      View thirdDivider = ViewBindings.findChildViewById(rootView, id);
      if (thirdDivider == null) {
        break missingId;
      }

      // The cast to ScrollView happens only after all 30 children are found, so a root of the
      // wrong class throws ClassCastException here, not the missing-id error.
      return new HelpFragmentBinding((ScrollView) rootView, appHibernationButton,
          appHibernationChecking, appHibernationIcon, appHibernationNotAvailable,
          appHibernationSection, appHibernationStepText, batteryOptimizationButton,
          batteryOptimizationIgnoredIcon, batteryOptimizationSection, batteryOptimizationStepText,
          firstDivider, fourthDivider, helpRequestButton, manageOverlayPermissionButton,
          manageOverlayPermissionIcon, manageOverlayPermissionSection,
          manageOverlayPermissionStepText, notificationPermissionButton,
          notificationPermissionIcon, notificationPermissionSection, notificationPermissionStepText,
          readTipsButton, readTipsStepText, recommendationsStepText, scheduleExactAlarmsButton,
          scheduleExactAlarmsIcon, scheduleExactAlarmsSection, scheduleExactAlarmsStepText,
          secondDivider, thirdDivider);
    }
    // getResourceName gives the package:id/name form, so the message names the missing view
    // directly; for example, a failed thirdDivider lookup yields a name ending in id/thirdDivider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
