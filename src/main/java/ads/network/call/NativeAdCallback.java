/*
 * Handles one native ad call's outcome, parallel to BaseAdCallback but targeting a native
 * listener. onFailure stays silent for cancelled calls and otherwise tracks the exception as a
 * timeout or a failure before reporting it. onResponse parses a non-empty body with the context
 * and the time remaining, and fills a negative priority from the X-SMRT-I header. It then chooses
 * the tracking source and notifies the listener, additionally tracking a NATIVE loaded event after
 * success. JSON errors are reported as a generic exception saying the response is not a native ad,
 * tracker calls carry AdFormat.NATIVE, and the response is always closed.
 */
package ads.network.call;

import android.content.Context;

import com.smartadserver.android.library.exception.SASAdTimeoutException;
import com.smartadserver.android.library.exception.SASException;
import com.smartadserver.android.library.exception.SASInvalidFormatTypeException;
import com.smartadserver.android.library.exception.SASNoAdToDeliverException;
import com.smartadserver.android.library.exception.SASVASTParsingException;

import java.io.IOException;
import java.net.SocketTimeoutException;

import ads.model.AdFormat;
import ads.model.NativeAdListeners;
import ads.model.NativeAdResponse;

import tracking.AdTracker;
import tracking.TrackingCodes;

import org.json.JSONException;

import pc.c0_2;
import pc.d0_2;
import pc.e_2;
import pc.f_2;

import parsing.AdParser;
import logging.LogManager;

abstract class NativeAdCallback implements f_2 {
	private static final String TAG = "d";

	private final Context context;
	private final NativeAdListeners.Listener listener;
	/**
	 * Absolute wall-clock deadline from which the remaining parse time is computed.
	 */
	private final long deadlineMillis;
	private final AdTracker tracker;

	public NativeAdCallback(Context context, NativeAdListeners.Listener listener, long deadlineMillis, AdTracker tracker) {
		this.context = context;
		this.listener = listener;
		this.deadlineMillis = deadlineMillis;
		this.tracker = tracker;
	}

	private void reportFailure(Exception exception) {
		LogManager.get().error("Ad call failed with exception:" + exception.toString());
		listener.onNativeAdFailedToLoad(exception);
	}

	@Override
	public void onFailure(e_2 call, IOException exception) {
		// A call cancelled by the loader's timeout or by cancelActiveCall produces no report here.
		if (!call.isCanceled()) {

			if (exception instanceof SocketTimeoutException) {
				tracker.trackTimeout(exception, null, null);
			} else {
				tracker.trackFailure(exception, null, null);
			}

			reportFailure(exception);
		}
	}

	@Override
	public void onResponse(e_2 call, c0_2 response) throws IOException {
		NativeAdResponse nativeAdResponse = null;
		long remainingTime;
		String content = null;

		try {
			if (!call.isCanceled()) {
				// Negative once the deadline has passed; the parser receives it as is.
				remainingTime = deadlineMillis - System.currentTimeMillis();

				d0_2 body = response.e();
				// An empty or null body leaves nativeAdResponse null and ends in the no-ad report.
				content = (body != null) ? body.string() : "";

				if (content.length() > 0) {

					LogManager.get().debug(TAG, "onSuccess:\n" + content);
					LogManager.get().debug(TAG, "remainingTime:" + remainingTime);

					nativeAdResponse = AdParser.parseNative(context, content, remainingTime, tracker);

					// A missing or non-numeric header makes parseInt throw, and that exception is
					// swallowed so the parsed priority is kept.
					if (nativeAdResponse.getPriority() < 0) {
						String mediationPriority = response.c0().a("X-SMRT-I");
						try {
							nativeAdResponse.setPriority(Integer.parseInt(mediationPriority));
						} catch (NumberFormatException exception) {
						}
					}
				}

				if (nativeAdResponse != null) {
					LogManager.get().info("Ad call succeeded with response: " + content);
					int sourceCode = TrackingCodes.Source.DIRECT.getCode();
					// RTB overrides MEDIATION, which overrides DIRECT, because each later check
					// reassigns the code.
					if (nativeAdResponse.getBids() != null && nativeAdResponse.getBids().length > 0) {
						sourceCode = TrackingCodes.Source.MEDIATION.getCode();
					}
					if (nativeAdResponse.getExtras() != null && nativeAdResponse.getExtras().get("rtb") != null) {
						sourceCode = TrackingCodes.Source.RTB.getCode();
					}
					TrackingCodes.Source trackingSource = TrackingCodes.Source.fromCode(sourceCode);

					tracker.trackResponse(nativeAdResponse, content.getBytes().length, trackingSource);
					listener.onNativeAdLoaded(nativeAdResponse);
					// The loaded event is tracked only after the listener has been handed the
					// response.
					tracker.trackLoaded(AdFormat.NATIVE, nativeAdResponse);
				} else {
					LogManager.get().warn("There is no native ad to deliver on this placement. Please check the ad request parameters (in the loadAd method) and the ad programming on the manage interface.");
					tracker.trackResponse(null, content.getBytes().length, TrackingCodes.Source.NOAD);
					listener.onNativeAdFailedToLoad(new SASNoAdToDeliverException("No ad to deliver or invalid ad request parameters"));
				}
			}
		} catch (SASAdTimeoutException timeoutException) {
			// Unlike the banner callback, timeouts here are tracked with the NATIVE format.
			tracker.trackTimeout(timeoutException, null, AdFormat.NATIVE);
			reportFailure(timeoutException);
		} catch (JSONException exception) {

			// case: invalid ad content
			SASException invalidJSONException = new SASException("The ad received is not a native ad. Check that your placement is correct and that your template is up to date. Error message: " + exception.getMessage());
			tracker.trackResponse(null, content.getBytes().length, TrackingCodes.Source.UNKNOWN);
			tracker.trackParseError(invalidJSONException, null, AdFormat.NATIVE, null, content);
			reportFailure(invalidJSONException);
		} catch (SASVASTParsingException exception) {
			// VAST parsing errors are tracked only as an UNKNOWN-source response, without a
			// separate error event.
			tracker.trackResponse(null, content.getBytes().length, TrackingCodes.Source.UNKNOWN);
			reportFailure(exception);
		} catch (SASInvalidFormatTypeException exception) {

			tracker.trackResponse(null, content.getBytes().length, TrackingCodes.Source.UNKNOWN);
			tracker.trackInvalidFormat(exception, AdFormat.NATIVE, null, TrackingCodes.Source.UNKNOWN, content);
			reportFailure(exception);
		} finally {
			// Closing in finally runs on every path, including cancelled calls, and any error from
			// close is swallowed.
			try {
				response.close();
			} catch (Exception exception) {
			}
		}
	}
}
