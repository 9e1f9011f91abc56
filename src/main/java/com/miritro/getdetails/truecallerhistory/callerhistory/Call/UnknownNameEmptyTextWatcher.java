/*
 * Implements TextWatcher with three empty callbacks, so attaching it to the custom-name field has
 * no effect on typing.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.Call;

import android.text.Editable;
import android.text.TextWatcher;

public final class UnknownNameEmptyTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }
    @Override
    public void afterTextChanged(Editable s) { }
}
