/*
 * Records the number of an incoming call in the app's private preferences under "PhoneNumber",
 * where the phone-state receiver later reads it to announce the caller, then lets the call proceed
 * with a default screening response.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.Call;

import android.content.Context;
import android.content.SharedPreferences;
import android.telecom.Call;
import android.telecom.CallScreeningService;

import java.util.Objects;

public class CallService extends CallScreeningService {

	@Override
	public final void onScreenCall(Call.Details callDetails) {
		Objects.toString(callDetails);
		try {
			if(callDetails != null) {
				// A null handle throws here; the catch below swallows it, so no number is stored
				// but the call is still answered.
				String phoneNumber = callDetails.getHandle().getSchemeSpecificPart();
				SharedPreferences prefs = getSharedPreferences(getPackageName() + "_Pref", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString("PhoneNumber", phoneNumber);
				editor.apply();
			}
		}catch (Exception ignore){}
		// The call goes on as usual, answered at once rather than at the screening timeout.
		if (callDetails != null) {
			respondToCall(callDetails, new CallResponse.Builder().build());
		}
	}
}
