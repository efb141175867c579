// Stand-in for com.smarteist.autoimageslider.SliderAnimations (the auto image slider library,
// served by JitPack only): the page transform the app names; the stand-in slides plainly.
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
