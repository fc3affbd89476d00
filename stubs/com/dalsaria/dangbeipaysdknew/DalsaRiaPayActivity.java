// Stand-in for the Dalsaria pay SDK's checkout screen (com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity): it answers unpaid.
package com.dalsaria.dangbeipaysdknew;

import android.app.Activity;
import android.os.Bundle;

/**
 * There is no billing service behind this screen. Started with the order extras (PID, Pname,
 * Pprice, Pdesc, Pchannel, order), it finishes at once with RESULT_CANCELED and no result extras.
 */
public class DalsaRiaPayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
