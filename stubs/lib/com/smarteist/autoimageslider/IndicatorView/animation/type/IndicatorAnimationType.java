// Stand-in for the auto image slider library's IndicatorAnimationType (served by JitPack only):
// the indicator animation the app names; the stand-in's dots just change colour.
package com.smarteist.autoimageslider.IndicatorView.animation.type;

public enum IndicatorAnimationType {
    WORM
}
