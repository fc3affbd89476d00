/*
 * Wraps a payment result set once at construction. The field is a boxed Boolean, so
 * getPaySuccessful can return null.
 */
package com.lab.education.bll.rxevents;

import java.io.Serializable;

public class SuccessfulPushForPaymentEvent  implements Serializable{
    private Boolean isPaySuccessful;

    public SuccessfulPushForPaymentEvent(Boolean isPaySuccessful){
        this.isPaySuccessful=isPaySuccessful;
    }

    public Boolean getPaySuccessful() {
        return isPaySuccessful;
    }
}
