// Stand-in for the Dalsaria pay SDK's checkout screen (com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity): it answers unpaid.
package com.dalsaria.dangbeipaysdknew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * There is no billing service behind this screen. Started with the order extras (PID, Pname,
 * Pprice, Pdesc, Pchannel, order), it finishes at once with RESULT_CANCELED and no result extras.
 */
public class DalsaRiaPayActivity extends Activity {

    /**
     * For tests only: when true the screen answers paid (RESULT_OK, back=1, Out_trade_no = the
     * order number). The app never sets it.
     */
    public static volatile boolean answerPaidForTests;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String order = getIntent() == null ? null : getIntent().getStringExtra("order");
        if (answerPaidForTests && !TextUtils.isEmpty(order)) {
            Intent data = new Intent();
            data.putExtra("back", 1);
            data.putExtra("Out_trade_no", order);
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
