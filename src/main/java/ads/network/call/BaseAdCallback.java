/*
 * Turns the outcome of one ad call into listener notifications and tracking events. onFailure
 * reports network errors unless the call was cancelled, tracking socket timeouts separately from
 * other failures. onResponse reads the body and parses it with the time left before the deadline.
 * It fills in a negative priority from a response header, picks a tracking source, and tells the
 * listener about an ad or about no ad. Parser exceptions are mapped to tracker events and failure
 * reports, and the response is closed in every case.
 */
package ads.network.call;

import android.content.Context;

import com.smartadserver.android.library.exception.SASAdTimeoutException;
import com.smartadserver.android.library.exception.SASInvalidFormatTypeException;
import com.smartadserver.android.library.exception.SASInvalidJSONException;
import com.smartadserver.android.library.exception.SASNoAdToDeliverException;
import com.smartadserver.android.library.exception.SASVASTParsingException;
import com.smartadserver.android.library.ui.b_2.h0_2;

import java.io.IOException;
import java.net.SocketTimeoutException;

import ads.model.AdFormat;
import ads.model.AdResponse;

import tracking.AdTracker;
import tracking.TrackingCodes;

import org.json.JSONException;

import pc.c0_2;
import pc.d0_2;
import pc.e_2;
import pc.f_2;

import parsing.AdParser;
import logging.LogManager;

abstract class BaseAdCallback implements f_2 {
	
	private static final String TAG = "b";

	private Context context;
	private h0_2 listener;
	/**
	 * Absolute wall-clock time in milliseconds, compared against currentTimeMillis when a response
	 * arrives.
	 */
	private long deadlineMillis;
	private AdTracker tracker;
	private AdFormat adType;

	public BaseAdCallback(Context context, h0_2 listener, long deadlineMillis, AdTracker tracker, AdFormat adType) {
		this.context = context;
		this.listener = listener;
		this.deadlineMillis = deadlineMillis;
		this.tracker = tracker;
		this.adType = adType;
	}

	/**
	 * Logs the exception before passing it to the listener, so every failure path shares one
	 * reporting point.
	 */
	private void reportFailure(Exception exception) {
		LogManager.get().error("Ad call failed with exception: "+exception.toString());
		listener.b(exception);
	}

	// callback

	@Override
	public void onFailure(e_2 call, IOException exception) {
		// A cancelled call stays silent, because whoever cancelled it, such as the loader's
		// timeout task, has already reported or dropped the request.
		if (!call.isCanceled()) {
			
			// record ad timeout
			if (exception instanceof SocketTimeoutException) {
				tracker.trackTimeout(exception, null, null);
			}
			// record failure
			else {
				tracker.trackFailure(exception, null, null);
			}

			// report error
			reportFailure(exception);
		}
	}

	@Override
	public void onResponse(e_2 call, c0_2 response) throws IOException {
		AdResponse adResponse = null;
		long remainingTime;
		String content = null;
		
		try {
			if (!call.isCanceled()) {
				// Can be negative if the response arrives after the deadline; it is passed to the
				// parser unchanged.
				remainingTime = deadlineMillis - System.currentTimeMillis();
				
				d0_2 body = response.e();
				// A null body becomes an empty string, which skips parsing and leads to the no-ad
				// branch.
				content = (body!=null) ? body.string() : "";
				
				if (content.length() > 0) {
					
					LogManager.get().debug(TAG, "onSuccess:\n"+content);
					LogManager.get().debug(TAG, "remainingTime:"+remainingTime);
					
					adResponse =  AdParser.parse(content, remainingTime, tracker, adType);
					
					// Only a negative parsed priority is replaced by the X-SMRT-I header; a
					// missing header makes parseInt throw NumberFormatException, so the priority
					// stays as it was.
					if (adResponse.getPriority() < 0) {
						String mediationPriority = response.c0().a("X-SMRT-I");
						try {
							adResponse.setPriority(Integer.parseInt(mediationPriority));
						} catch (NumberFormatException exception) {}
					}
				}

				// adResponse correctly parsed
				if (adResponse!=null) {
					LogManager.get().info("Ad call succeeded with response: "+content);
					// The later checks override the earlier ones, giving RTB precedence over
					// MEDIATION over DIRECT; a response with bids and an "rtb" extra is tracked as
					// RTB.
					int sourceCode = TrackingCodes.Source.DIRECT.getCode();
					if (adResponse.getBids() != null && adResponse.getBids().length > 0) {
						sourceCode = TrackingCodes.Source.MEDIATION.getCode();
					}
					if (adResponse.getExtras() != null && adResponse.getExtras().get("rtb") != null) {
						sourceCode = TrackingCodes.Source.RTB.getCode();
					}
					TrackingCodes.Source trackingSource = TrackingCodes.Source.fromCode(sourceCode);

					// The size is the byte length of the content in the platform's default
					// charset, not its character count.
					tracker.trackResponse(adResponse, content.getBytes().length, trackingSource);
					listener.a(adResponse);
				}
				// adResponse NOT parsed
				else {
					// adResponse stays null here only when the body was empty, because a parsed
					// result is dereferenced above.
					LogManager.get().warn("There is no ad to deliver on this placement. Please check tha ad request parameters (in the loadAd method) and the ad programming on the manage interface.");
                    tracker.trackResponse(null, content.getBytes().length, TrackingCodes.Source.NOAD);
					listener.b(new SASNoAdToDeliverException("No ad to deliver or invalid ad request parameters"));
				}
			}
		}
		catch (SASAdTimeoutException timeoutException) {

			// A timeout raised by the parser is tracked as a timeout rather than a parse error.
			tracker.trackTimeout(timeoutException, null, null);
			reportFailure(timeoutException);
		} catch (JSONException exception) {

			// case: invalid ad content
			SASInvalidJSONException invalidJSONException =  new SASInvalidJSONException("An error occurred when parsing JSON ad content. "+exception.getMessage());
			// Parse failures are first tracked as a response of UNKNOWN source, then as the
			// specific error, and then reported.
			tracker.trackResponse(null, content.getBytes().length, TrackingCodes.Source.UNKNOWN);
			tracker.trackParseError(invalidJSONException, null, null, null, content);
			reportFailure(invalidJSONException);
		} catch (SASInvalidFormatTypeException exception) {

			tracker.trackResponse(null, content.getBytes().length, TrackingCodes.Source.UNKNOWN);
			tracker.trackInvalidFormat(exception, adType, null, TrackingCodes.Source.UNKNOWN, content);
			reportFailure(exception);
		} catch (SASVASTParsingException exception) {

			tracker.trackResponse(null, content.getBytes().length, TrackingCodes.Source.UNKNOWN);
			reportFailure(exception);
		} finally {
			// Closing in finally releases the response on every path, including cancelled calls,
			// and any close error is ignored.
			try {
				response.close();
			} catch (Exception exception) {}
		}
	}

}
