package com.example.boya.importproject.activity.main.Ticket.impl;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher that hands each change of the text on as the whole new content.
 */
public abstract class MyTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        onTextChanged(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * @param content the text as it is after the change
     */
    public abstract void onTextChanged(String content);
}
