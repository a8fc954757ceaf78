// Stand-in for MagicIndicator: the mark drawn under the selected title (the app draws none).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {
}
