// Stand-in for jsc.kit.wheel: an item that tells the text its wheel shows.
package jsc.kit.wheel.base;

public interface IWheel {
    String getShowText();
}
