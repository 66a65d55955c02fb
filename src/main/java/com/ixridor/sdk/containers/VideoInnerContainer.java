/*
 * Plays a sequence of media items inside a black view and, for the ad player type, reports
 * playback and quartile events to the loaded media's tracker. loadMedia builds a
 * MediaObjectLoader, hands its media list to the FullscreenManager and reports onLoaded or
 * onError. start then resets the layout, takes the next player through preparePlayer and calls
 * startPlayback. Player callbacks drive what happens next: on completion the next player is
 * prepared and started, and when the manager has none left the playlist-finished callback fires.
 * The video is sized by fitting its aspect ratio into the banner size, or into the listener's
 * maximum size while fullscreen.
 */
package com.ixridor.sdk.containers;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import adsdk.core.common.system.DeviceUtils;
import adsdk.core.common.util.log.Logger;
import adsdk.core.res.Dimens;

import com.ixridor.sdk.controllers.Controls;
import com.ixridor.sdk.controllers.EventTracker;
import com.ixridor.sdk.controllers.FullscreenManager;
import com.ixridor.sdk.controllers.InteractionController;
import com.ixridor.sdk.controllers.MediaObjectLoader;
import com.ixridor.sdk.controllers.MediaPlayerController;
import com.ixridor.sdk.controllers.OrientationController;
import com.ixridor.sdk.controllers.ProgressTracker;
import com.ixridor.sdk.controllers.StateController;
import com.ixridor.sdk.controllers.VideoSettings;
import com.ixridor.sdk.controllers.VideoViewController;
import com.ixridor.sdk.controllers.FullscreenController;
import com.ixridor.sdk.entities.Creative;
import com.ixridor.sdk.entities.media.MediaRequest;
import com.ixridor.sdk.network.entities.Dimen;
import com.ixridor.sdk.network.entities.VideoSkinType;
import com.ixridor.sdk.network.entities.VideoPlayerType;

import java.util.EnumSet;

/**
 * Acts as listener for the orientation controller's layout and size changes and for the video
 * view; the player, interaction, state and tracking callbacks are inner listener fields below.
 */
public class VideoInnerContainer extends BaseContainer implements OrientationController.LayoutListener, OrientationController.SizeListener, VideoViewController.VideoViewListener
{
    /**
     * Injected through setFullscreenController; toggleFullscreen, onCloseClick and
     * updateLayoutSize dereference it without a null check, so it must be set before any of them
     * runs.
     */
    FullscreenController fullscreenController;
    /**
     * The player for the current item; preparePlayer replaces it and destroy releases it. It is
     * null before the first prepare and after the manager runs out of players.
     */
    MediaPlayerController mediaPlayerController;
    /**
     * Created anew by each loadMedia call; its tracker receives clicks, impressions and events,
     * and is the source of the progress events.
     */
    MediaObjectLoader mediaObject;

    /**
     * Holds the loaded media list and hands out one player per item through nextPlayer;
     * onPlayPauseClick calls reset on it before replaying the list.
     */
    final FullscreenManager fullscreenManager;

    final OrientationController layoutController;
    final VideoViewController videoView;
    /**
     * This field and progressTracker are non-null only for AD_PLAYER, which is why every use of
     * either one is guarded.
     */
    final EventTracker eventTracker;
    final ProgressTracker progressTracker;
    final InteractionController interactionController;
    final StateController stateController;

    /**
     * Supplies the maximum size used as the fit target while fullscreen.
     */
    ParamListener paramListener;
    InnerListener innerListener;
    /**
     * Starts as a default instance and is replaced by loadMedia or setVideoSettings; its
     * start-muted and remove-when-complete flags are read in preparePlayer.
     */
    VideoSettings settings;

    private final VideoPlayerType playerType;
    /**
     * X position recorded at ACTION_DOWN, compared on ACTION_UP to tell a tap from a horizontal
     * drag.
     */
    private float touchStartX = 0;
    /**
     * Set when the user replays the list so that the next prepare-type state change does not
     * report onPrepared again; cleared by the first such state change.
     */
    private boolean restarting = false;

    private PlayTimeListener playTimeListener;

    public VideoInnerContainer(final Context context, final InnerListener listener,
                               final ParamListener paramListener,
                               VideoSkinType skinType, VideoPlayerType playerType,
                               boolean showControls)
    {
        super(context);
        this.paramListener = paramListener;
        this.innerListener = listener;
        setBackgroundColor(Color.BLACK);

        this.playerType = playerType;

        // init OrientationController
        float controlsSize = getContext().getResources().getDimension(skinType == VideoSkinType.DEFAULT ? Dimens.videoControlsSize : Dimens.videoControlsSizePhone);
        this.layoutController = new OrientationController(this, controlsSize, playerType);
        this.layoutController.setListener(this);

        // init VideoSettings
        settings = new VideoSettings();

        // init fullscreen Manager
        fullscreenManager = new FullscreenManager();

        // init Progress and Event tracking (ad player only)
        if (playerType == VideoPlayerType.AD_PLAYER)
        {
            eventTracker = new EventTracker(trackingListener);
            progressTracker = new ProgressTracker(progressListener);
        }
        else
        {
            progressTracker = null;
            eventTracker = null;
        }

        // init InteractionController and StateController
        interactionController = new InteractionController(getContext(), this, interactionListener, skinType, playerType);
        // Controls start hidden; their set and visibility follow the StateController callbacks.
        interactionController.setVisible(false);

        // Returning true for ACTION_DOWN keeps the later events of the gesture coming to this
        // view. Because that branch returns early, the interaction controller never receives the
        // down event itself.
        setOnTouchListener(new OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    touchStartX = event.getX();
                    return true;
                }
                else if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    // A release within 25 px horizontally of the press counts as a tap. For
                    // example, a press at x=100 and release at 120 (distance 20) opens the
                    // click-through, while a release at 130 (distance 30) does not.
                    if (Math.abs(event.getX() - touchStartX) < 25)
                    {
                        openClickThrough();
                    }
                }

                interactionController.onTouchEvent(event);
                return true;
            }
        });

        // Field initializers such as controlsListener run right after super(context), before this
        // body, so the listeners handed to the controllers here already exist.
        stateController = new StateController(controlsListener);
        // The NO_VIDEO state is set before videoView is assigned, so a visibility callback fired
        // here sees a null view.
        stateController.setState(settings, StateController.PlayerState.NO_VIDEO);
        stateController.setShowControls(showControls);

        videoView = new VideoViewController(this);

        addView(videoView.getView(), videoView.getLayoutParams());
        videoView.setVisible(true);
    }

    /**
     * Callbacks to the host about loading, layout, playback and closing; every call site checks
     * for a null listener first.
     */
    public interface InnerListener
    {
        void onPrepared();

        void onLoaded(BaseContainer container);

        void onLayoutUpdated(BaseContainer container);

        void onPlaybackStarted();

        void onClose(BaseContainer container);

        void onError(BaseContainer container, String errorMsg);

        void onPlayRequested();

        void onPlaylistFinished(boolean removeWhenComplete);
    }

    /**
     * Receives each progress update directly on the thread that reports it, unlike the UI
     * progress, which is posted.
     */
    public interface PlayTimeListener
    {
        void onPlayTime(long position, long total);
    }

    /**
     * Parcel layout: the base state, then an int flag, 1 when a link follows as a string and 0
     * when none does.
     */
    private static class SavedState extends View.BaseSavedState
    {
        public String link;

        public SavedState(Parcelable superState)
        {
            super(superState);
        }

        public SavedState(Parcel source)
        {
            super(source);

            // The flag must be read before the string, in the same order writeToParcel writes
            // them.
            boolean hasClickthrough = source.readInt() == 1;
            if (hasClickthrough)
            {
                link = source.readString();
            }
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            super.writeToParcel(dest, flags);

            if (link != null)
            {
                dest.writeInt(1);
                dest.writeString(link);
            }
            else
            {
                dest.writeInt(0);
            }
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>()
        {
            @Override
            public SavedState createFromParcel(Parcel source)
            {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size)
            {
                return new SavedState[size];
            }
        };
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state)
    {
        // States this class did not create are handed straight to the superclass.
        if (state instanceof SavedState == false)
        {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
    }

    @Override
    protected Parcelable onSaveInstanceState()
    {
        Parcelable superState = super.onSaveInstanceState();
        // The link is not filled here, so it is written with the 0 flag and nothing else of this
        // view is kept.
        SavedState ss = new SavedState(superState);

        return ss;
    }

    public void toggleFullscreen()
    {
        if (eventTracker != null)
        {
            // The event is chosen from the state before toggling: leaving fullscreen tracks
            // EXIT_FULLSCREEN, and entering it tracks FULLSCREEN.
            eventTracker.track(fullscreenController.isFullscreen() ? EventTracker.EventType.EXIT_FULLSCREEN : EventTracker.EventType.FULLSCREEN);
        }

        fullscreenController.toggle();
        interactionController.setFullscreen(fullscreenController.isFullscreen());
        interactionController.refresh();
        // Runs after the toggle so the fit target becomes the max size or the banner size to match
        // the new mode.
        updateLayoutSize();
    }

    public void resetLayout()
    {
        layoutController.reset();
    }

    @Override
    public void onShown()
    {
        super.onShown();
    }

    @Override
    protected void onInit()
    {

    }

    @Override
    public void destroy()
    {
        // The layout controller is released before the player; nulling the player makes the
        // guarded paths treat the view as having no video.
        super.releaseResources();
        layoutController.release();

        if (mediaPlayerController != null)
        {
            mediaPlayerController.release();
            mediaPlayerController = null;
        }
    }

    @Override
    public void pause()
    {
        super.pause();
        layoutController.onPause();
    }

    public MediaPlayerController getMediaPlayerController()
    {
        return mediaPlayerController;
    }

    @Override
    public void resume()
    {
        super.resume();
        layoutController.onResume();
        updateLayoutSize();
    }

    @Override
    public void onHidden()
    {
        super.onHidden();
    }

    @Override
    public void start()
    {
        super.start();

        // Order matters: the layout is reset before a new player is attached, and playback can
        // only start once preparePlayer has set mediaPlayerController.
        resetLayout();
        preparePlayer();
        startPlayback();
    }

    @Override
    public void stop()
    {
        super.stop();
    }

    @Override
    public void onLayoutChanged(int... params)
    {
        if (innerListener != null)
        {
            innerListener.onLayoutUpdated(this);
        }
    }

    @Override
    public void onCloseClick()
    {
        if (eventTracker != null)
        {
            eventTracker.track(EventTracker.EventType.CLOSE);
            // Closing sends both CLOSE and CLOSELINEAR, and leaves fullscreen before the host is
            // told.
            eventTracker.track(EventTracker.EventType.CLOSELINEAR);
        }

        if (fullscreenController.isFullscreen())
        {
            fullscreenController.toggle();
        }

        if (innerListener != null)
        {
            innerListener.onClose(this);
        }
    }

    @Override
    public void onSizeChanged(Creative creative)
    {
        Logger.debug(true, creative.toString() + " " + playerType.toString());

        // Without a player there is nothing to apply the creative to, so the change is dropped.
        if (mediaPlayerController == null)
        {
            return;
        }

        mediaPlayerController.setCreative(creative);
        updateLayoutSize();
    }

    public void setFullscreenController(FullscreenController controller)
    {
        fullscreenController = controller;
    }

    public void setInnerListener(InnerListener listener)
    {
        this.innerListener = listener;
    }

    public void setParamListener(ParamListener paramListener)
    {
        this.paramListener = paramListener;
    }

    public void setPlayTimeListener(PlayTimeListener listener)
    {
        this.playTimeListener = listener;
    }

    public void setVideoSettings(VideoSettings settings)
    {
        this.settings = settings;
        updateLayoutSize();
    }

    /**
     * Returns without effect until settings, the param listener and a player all exist, so it can
     * be called at any point of the lifecycle.
     */
    void updateLayoutSize()
    {
        if (settings == null)
        {
            return;
        }

        if (paramListener == null)
        {
            return;
        }

        if (mediaPlayerController == null)
        {
            return;
        }

        Dimen targetSize = fullscreenController.isFullscreen() ? paramListener.getMaxSize() : settings.getBannerSize();
        Dimen current = new Dimen(mediaPlayerController.getVideoWidth(), mediaPlayerController.getVideoHeight());
        // A null result leaves the current video size untouched.
        Dimen newSize = calculateFitSize(targetSize, current);

        if (newSize != null)
        {
            layoutController.setVideoSize(newSize.width, newSize.height);
        }
    }

    /**
     * Fits the media box inside the target while keeping its aspect ratio; float results are
     * truncated to int. With a 640x360 target (1.78), 400x300 media (1.33) is height-bound, giving
     * 480x360, while 1920x800 media (2.4) is width-bound, giving 640x266.
     */
    Dimen calculateFitSize(final Dimen size, final Dimen media)
    {
        if (size == null)
        {
            return null;
        }

        if (media == null)
        {
            return null;
        }

        float mediaRatio = (float) media.width / (float) media.height;
        float fitRatio = (float) size.width / (float) size.height;

        if (mediaRatio > fitRatio)
        {
            return new Dimen(size.width, (int) (size.width / mediaRatio));
        }

        return new Dimen((int) (size.height * mediaRatio), size.height);
    }

    /**
     * Needs a current media item, and records the click on the tracker before the browser opens.
     */
    void openClickThrough()
    {
        if (mediaPlayerController == null)
        {
            return;
        }

        if (mediaPlayerController.getCurrentMedia() == null)
        {
            return;
        }

        if (mediaObject != null && mediaObject.getTracker() != null)
        {
            mediaObject.getTracker().trackClick(mediaPlayerController.getCurrentMedia().getTrackingKey());
        }

        String link = mediaPlayerController.getCurrentMedia().getClickThroughUrl();
        try
        {
            if (link.startsWith("http://") == false &&
                    link.startsWith("https://") == false)
            {
                link = "http://"  + link;
            }

            // Any exception, including one from a null link or from there being no activity to
            // handle the intent, is caught and logged.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            getContext().startActivity(browserIntent);
        }
        catch (Exception e)
        {
            Logger.error("Error opening link: " + link);
        }
    }

    /**
     * Moves to the next item: the old player is released first, then the next one is taken from
     * the manager. Its current media is read without a null check, so each player from the manager
     * must carry one.
     */
    public void preparePlayer()
    {
        if (mediaPlayerController != null)
        {
            mediaPlayerController.release();
            mediaPlayerController = null;
        }

        mediaPlayerController = fullscreenManager.nextPlayer();

        if (mediaPlayerController != null)
        {
            mediaPlayerController.setPlayerViewListener(playerViewListener);
            mediaPlayerController.setPlayerListener(playerListener);

            stateController.setMediaOptions(mediaPlayerController.getCurrentMedia().getOptions());
            // A new player starts in the PAUSED state; startPlayback moves it to PLAYING.
            stateController.setState(settings, StateController.PlayerState.PAUSED);

            if (settings.isStartMuted())
            {
                mediaPlayerController.mute();
            }

            interactionController.refresh();

            // Tracking is restarted for the new item's key, then the layout is fitted to its video
            // size.
            startProgressTracking();
            updateLayoutSize();
        }
        else
        {
            // No player is left, so the playlist is over and the host decides through the settings
            // flag whether to remove the player.
            stateController.setState(settings, StateController.PlayerState.PLAYBACK_COMPLETE);

            if (innerListener != null)
            {
                innerListener.onPlaylistFinished(settings.isRemoveWhenComplete());
            }
        }
    }

    public void startPlayback()
    {
        Logger.info("play()" + playerType.toString());

        if (mediaPlayerController != null)
        {
            stateController.setState(settings, StateController.PlayerState.PLAYING);

            // The status is read before play(), so onPlayRequested fires only when the player was
            // still PREPARING or PREPARED at the moment of the request.
            MediaPlayerController.PlayerStatus status = mediaPlayerController.getStatus();
            mediaPlayerController.play();

            if (status == MediaPlayerController.PlayerStatus.PREPARING ||
                    status == MediaPlayerController.PlayerStatus.PREPARED)
            {
                if (innerListener != null)
                {
                    innerListener.onPlayRequested();
                }
            }
        }
    }

    void startProgressTracking()
    {
        // do nothing for main video
        if (eventTracker == null || progressTracker == null)
        {
            return;
        }

        // Both trackers are reset before the guards below, so quartile state from the previous
        // item never carries over, even when tracking cannot start.
        eventTracker.reset();
        progressTracker.reset();

        if (mediaObject == null)
        {
            return;
        }

        if (mediaObject.getTracker() == null)
        {
            return;
        }

        if (mediaPlayerController == null)
        {
            return;
        }

        if (mediaPlayerController.getCurrentMedia() == null)
        {
            return;
        }

        progressTracker.start(mediaObject.getTracker().getProgressEvents(),
                        mediaPlayerController.getCurrentMedia().getTrackingKey());
    }

    /**
     * Loading is synchronous: load() runs here and hasValidMedia is checked straight after.
     * Without a listener or settings it returns without any callback, and playing still needs a
     * later start.
     */
    public void loadMedia(VideoSettings settings, MediaRequest request)
    {
        if (innerListener == null)
        {
            return;
        }

        if (settings == null)
        {
            return;
        }

        this.settings = settings;

        stateController.setState(settings, StateController.PlayerState.PREPARING);
        mediaObject = new MediaObjectLoader(getContext(), DeviceUtils.getDeviceInfo(getContext()), request);
        mediaObject.load();

        if (mediaObject.hasValidMedia())
        {
            fullscreenManager.setMediaList(mediaObject.getMediaList());
            fullscreenManager.prepare();

            innerListener.onLoaded(this);
        }
        else
        {
            innerListener.onError(this, "Failed to find a valid media object to load!");
        }
    }

    /**
     * The player pulls its creative and surface from the layout controller, getting a null holder
     * while no surface view exists.
     */
    final MediaPlayerController.PlayerViewListener playerViewListener = new MediaPlayerController.PlayerViewListener()
    {
        @Override
        public Creative getCreative()
        {
            return layoutController.getCreative();
        }

        @Override
        public SurfaceHolder getSurfaceHolder()
        {
            return layoutController.getSurfaceView() == null ? null : layoutController.getSurfaceView().getHolder();
        }
    };

    final StateController.ControlsListener controlsListener = new StateController.ControlsListener()
    {
        @Override
        public void onControlsChanged(EnumSet<Controls.Control> controls)
        {
            interactionController.setControls(controls);
        }

        @Override
        public void onVisibilityChanged(boolean visible)
        {
            // The local copy and null check cover callbacks made during construction, before
            // videoView is assigned.
            VideoViewController view = videoView;
            if (view != null)
            {
                view.setVisible(visible);
                // The video and its controls are always shown or hidden together.
                view.setControlsVisible(visible);
            }
        }
    };

    final InteractionController.InteractionListener interactionListener = new InteractionController.InteractionListener()
    {
        @Override
        public void onSeek(int pos)
        {
            if (mediaPlayerController != null)
            {
                mediaPlayerController.seekTo(pos);
            }
        }

        @Override
        public void onMuteClick()
        {
            // The local reference keeps the null check and the toggle on the same player instance.
            MediaPlayerController controller = mediaPlayerController;
            if (controller == null)
            {
                return;
            }

            controller.toggleMute();

            if (eventTracker != null)
            {
                // The event reflects the state after the toggle: muting tracks MUTE and unmuting
                // tracks UNMUTE.
                eventTracker.track(mediaPlayerController.isMuted() ? EventTracker.EventType.MUTE : EventTracker.EventType.UNMUTE);
            }

            interactionController.refresh();
        }

        @Override
        public void onFullscreenClick()
        {
            toggleFullscreen();
        }

        @Override
        public void onPlayPauseClick()
        {
            // With no player or a completed one, the list replays from the start: the manager is
            // reset and restarting suppresses one onPrepared report.
            if (mediaPlayerController == null || mediaPlayerController.isCompleted())
            {
                restarting = true;
                resetLayout();
                fullscreenManager.reset();
                preparePlayer();
                startPlayback();
            }
            else if (mediaPlayerController.getStatus() == MediaPlayerController.PlayerStatus.PLAYING)
            {
                mediaPlayerController.pause();

                if (eventTracker != null)
                {
                    eventTracker.track(EventTracker.EventType.PAUSE);
                }
            }
            else if (mediaPlayerController.getStatus() == MediaPlayerController.PlayerStatus.PAUSED)
            {
                startPlayback();

                if (eventTracker != null)
                {
                    eventTracker.track(EventTracker.EventType.RESUME);
                }
            }
            else if (mediaPlayerController.getStatus() == MediaPlayerController.PlayerStatus.PREPARED)
            {
                startPlayback();

                if (eventTracker != null)
                {
                    eventTracker.track(EventTracker.EventType.RESUME);
                }
            }
            else if (mediaPlayerController.getStatus() == MediaPlayerController.PlayerStatus.PREPARING)
            {
                startPlayback();

                if (eventTracker != null)
                {
                    eventTracker.track(EventTracker.EventType.RESUME);
                }
            }
        }

        @Override
        public void onSkipClick()
        {
            if (mediaPlayerController == null)
            {
                return;
            }

            // Skipping prepares the next item; when none is left, preparePlayer reports the end of
            // the playlist and startPlayback does nothing.
            preparePlayer();
            startPlayback();
        }
    };

    final MediaPlayerController.PlayerListener playerListener = new MediaPlayerController.PlayerListener()
    {
        @Override
        public void onStateChanged(MediaPlayerController.PlayerStatus status)
        {
            // The interaction controller is told about every status change before the status is
            // handled here.
            interactionController.setPlayerStatus(status);
            Logger.debug(true, "State: " + status + " " + playerType.toString());

            switch (status)
            {
                case IDLE:
                case ERROR:
                case PREPARING:
                case PREPARED:
                    // Each of these four states reports onPrepared unless a replay is in progress;
                    // restarting is cleared on the first of them, so only one report is skipped.
                    if (innerListener != null && !restarting)
                    {
                        innerListener.onPrepared();
                    }
                    restarting = false;
                    break;

                case PLAYING:
                    if (innerListener != null)
                    {
                        innerListener.onPlaybackStarted();
                    }

                    updateLayoutSize();

                    if (eventTracker != null)
                    {
                        // START is tracked each time the player enters PLAYING, and the tracking
                        // listener also turns START into an impression.
                        eventTracker.track(EventTracker.EventType.START);
                    }
                    break;

                case PLAYBACK_COMPLETE:
                    if (eventTracker != null)
                    {
                        eventTracker.track(EventTracker.EventType.COMPLETE);
                    }

                    // Completion advances to the next item; the chain ends when preparePlayer
                    // finds no further player.
                    preparePlayer();
                    startPlayback();
                    break;

                default:
                    break;
            }
        }

        @Override
        public void onMuteChanged(final boolean mute)
        {
            // The mute flag is applied through post so the controls change on the view's UI
            // thread.
            post(new Runnable()
            {
                @Override
                public void run()
                {
                    interactionController.setMuted(mute);
                }
            });
        }

        @Override
        public void onVideoSizeChanged(int width, int height)
        {
            updateLayoutSize();
        }

        @Override
        public void onProgress(final long pos, final long total)
        {
            if (progressTracker != null)
            {
                // The trackers and play-time listener run on the calling thread; only the
                // on-screen progress is posted.
                progressTracker.update(pos, total);
            }

            if (playTimeListener != null)
            {
                playTimeListener.onPlayTime(pos, total);
            }

            post(new Runnable()
            {
                @Override
                public void run()
                {
                    // Checked when the posted task runs, because the view may be destroyed between
                    // the post and its execution.
                    if (isDestroyed() == false)
                    {
                        interactionController.setProgress(pos, total);
                    }
                }
            });
        }
    };

    /**
     * Only the ProgressTracker built for AD_PLAYER calls this, so eventTracker is non-null here.
     * For example, a percent event of 50 is tracked as MIDPOINT, while 10 percent goes through
     * trackProgress.
     */
    final ProgressTracker.ProgressListener progressListener = new ProgressTracker.ProgressListener()
    {
        @Override
        public void onProgressEvent(ProgressTracker.ProgressEvent event)
        {
            // Only percent values 25, 50 and 75 map to named events. Every other percent, and
            // every non-percent event, is forwarded as a raw progress event.
            if (event.getType() == ProgressTracker.ProgressType.PERCENT)
            {
                long percent = event.getValue();
                if (percent == 25)
                {
                    eventTracker.track(EventTracker.EventType.FIRST_QUARTILE);
                }
                else if (percent == 50)
                {
                    eventTracker.track(EventTracker.EventType.MIDPOINT);
                }
                else if (percent == 75)
                {
                    eventTracker.track(EventTracker.EventType.THIRD_QUARTILE);
                }
                else
                {
                    eventTracker.trackProgress(event);
                }
            }
            else
            {
                eventTracker.trackProgress(event);
            }
        }
    };

    /**
     * Forwards the tracker's output to the loaded media's tracker, keyed by the current item's
     * tracking key; nothing is sent before media is loaded or while no player exists.
     */
    final EventTracker.TrackingListener trackingListener = new EventTracker.TrackingListener()
    {
        @Override
        public void onRawEvent(String event)
        {
            if (mediaObject == null)
            {
                return;
            }

            if (mediaObject.getTracker() == null)
            {
                return;
            }

            if (mediaPlayerController == null)
            {
                return;
            }

            // Raw events are passed on as the strings the event tracker produced.
            mediaObject.getTracker().trackEvent(mediaPlayerController.getCurrentMedia().getTrackingKey(), event);
        }

        @Override
        public void onEvent(EventTracker.EventType type)
        {
            if (mediaObject == null)
            {
                return;
            }

            if (mediaObject.getTracker() == null)
            {
                return;
            }

            if (mediaPlayerController == null)
            {
                return;
            }

            if (type == EventTracker.EventType.START)
            {
                // The START event also counts as the impression, which is sent before the START
                // event itself.
                mediaObject.getTracker().trackImpression();
            }

            // Named events are sent under the enum constant's name.
            mediaObject.getTracker().trackEvent(mediaPlayerController.getCurrentMedia().getTrackingKey(), type.toString());
        }
    };

}
