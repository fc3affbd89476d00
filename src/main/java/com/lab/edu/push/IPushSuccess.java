/*
 * Callback run when a pushed message reports a completed phone-recharge payment.
 */
package com.lab.edu.push;

public interface IPushSuccess {
   void push();
}
