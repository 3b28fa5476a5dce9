/*
 * Stand-in for the autoimageslider library (com.smarteist.autoimageslider), which no registry here
 * serves: the indicator animation names. The stand-in's indicator draws plain dots for each.
 */
package com.smarteist.autoimageslider;

public enum IndicatorAnimations {
    THIN_WORM
}
