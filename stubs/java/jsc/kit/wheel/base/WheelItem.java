// Stand-in for jsc.kit.wheel: a wheel item showing a plain text.
package jsc.kit.wheel.base;

public class WheelItem implements IWheel {
    private final String showText;

    public WheelItem(String showText) {
        this.showText = showText;
    }

    @Override
    public String getShowText() {
        return showText;
    }
}
