// Stand-in for ShareSDK's one-key share: the look of its platform picker.
package cn.sharesdk.onekeyshare;

public enum OnekeyShareTheme {
    CLASSIC
}
