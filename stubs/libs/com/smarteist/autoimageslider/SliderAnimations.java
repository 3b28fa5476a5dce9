/*
 * Stand-in for the autoimageslider library (com.smarteist.autoimageslider), which no registry here
 * serves: the page transform names. The stand-in's pager changes pages plainly for each.
 */
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
