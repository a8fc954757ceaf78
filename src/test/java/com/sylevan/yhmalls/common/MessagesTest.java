/*
 * Signs in first, then opens the message screens and reads their RecyclerViews' adapters.
 * HomeMsgActivity's rows are summed for unread counts before and after tapping tv_title.
 * SystemMsgActivity is opened for baseType 2 and made to load more, and the request the stub
 * server recorded is checked for its page number.
 */
package com.sylevan.yhmalls.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylevan.yhmalls.StubBackend;
import com.sylevan.yhmalls.common.bean.MsgList;
import com.sylevan.yhmalls.common.msg.HomeMsgActivity;
import com.sylevan.yhmalls.common.msg.SystemMsgActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The message centre lists the user's categories with their unread counts; 全部已读 clears them. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    @Rule
    public final StubBackend backend = new StubBackend();

    /**
     * Sums getUnreadCount over the adapter's data; the casts expect a BaseQuickAdapter holding
     * MsgList rows.
     */
    private static int unread(HomeMsgActivity messages) {
        RecyclerView list = messages.findViewById(R.id.rcv_msg);
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().stream()
                .mapToInt(row -> ((MsgList) row).getUnreadCount()).sum();
    }

    @Test
    public void readAllClearsTheUnreadCounts() {
        StubBackend.signIn();
        HomeMsgActivity messages = Robolectric.buildActivity(HomeMsgActivity.class).setup().get();
        StubBackend.settle();
        assertEquals(3, ((RecyclerView) messages.findViewById(R.id.rcv_msg)).getAdapter().getItemCount());
        assertTrue(unread(messages) > 0);
        // tv_title serves as the read-all control; every category must drop to 0, not just one
        // row.
        messages.findViewById(R.id.tv_title).performClick();
        StubBackend.settle();
        assertEquals(0, unread(messages));
    }

    @Test
    public void tradeMessagesLoadTheirNextPage() {
        StubBackend.signIn();
        SystemMsgActivity trade = Robolectric.buildActivity(SystemMsgActivity.class,
                new Intent().putExtra("baseType", 2).putExtra("title", "订单消息")).setup().get();
        StubBackend.settle();
        assertEquals(1, ((RecyclerView) trade.findViewById(R.id.rv_sys_msg)).getAdapter().getItemCount());
        SmartRefreshLayout refresh = trade.findViewById(R.id.sfl_re_sys);
        // autoLoadMore starts the load-more path as a pull-up would.
        refresh.autoLoadMore();
        StubBackend.settle();
        // The order-message request must carry offsetPage "2", the page after the first load.
        assertEquals("2", backend.server().received("open/mall/userMessage/mall/getOrderMessageList").get("offsetPage"));
        // Back at None means the load has finished; with the count still 1, the second page added
        // no rows.
        assertEquals(RefreshState.None, refresh.getState());
        assertEquals(1, ((RecyclerView) trade.findViewById(R.id.rv_sys_msg)).getAdapter().getItemCount());
    }
}
