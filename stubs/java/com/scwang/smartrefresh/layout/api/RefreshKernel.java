// Stand-in for SmartRefreshLayout 1.x: the layout's kernel handed to a header (the app uses none of it).
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
