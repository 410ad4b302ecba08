/*
 * Tests the message screen's two tabs, paging and the message detail screen. seedMoreNotices reads
 * the bundled seed.json, appends nine system notices and restarts the backend with that data on
 * its old port, so the app's server address keeps working. tab selects a tab, waits for its
 * fragment's view to show a title and returns its list.
 */
package com.dorromex.product.mine;

import static org.junit.Assert.*;

import androidx.recyclerview.widget.RecyclerView;
import com.androidkun.xtablayout.XTabLayout;
import com.dorromex.product.*;
import com.dorromex.product.ui.mine.myNews.*;
import com.dorromex.product.ui.mine.myNews.newsList.MyNewsListFragment;
import com.dorromex.server.Backend;
import com.google.gson.*;
import java.io.*;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class MessagesTest extends MineScreens {

    /** Restarts the server replacement with 9 more system notices: 12 in all, two pages. */
    private static void seedMoreNotices() throws Exception {
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(
                Backend.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray messages = seed.getAsJsonArray("messages");
        // Gson's parser is lenient, so unquoted keys and single quotes parse; for i = 1 the notice
        // gets id 101 and title 通知1.
        for (int i = 1; i <= 9; i++)
            messages.add(JsonParser.parseString("{id:" + (100 + i) + ",userId:0,messageType:1,title:'通知" + i
                    + "',content:'第" + i + "条通知',createTime:'2025-06-0" + i + " 08:00:00'}"));
        int port = backend.port();
        backend.shutdown();
        // backend is replaced, so the test's later calls reach the new server.
        backend = Backend.start(port, new StringReader(seed.toString()));
    }

    private static RecyclerView tab(MyNewsActivity news, int i, String title) {
        ((XTabLayout) news.findViewById(R.id.xtablayout)).getTabAt(i).select();
        MyNewsListFragment list = (MyNewsListFragment) news.getFragments().get(i);
        waitFor(() -> list.getView() != null && showsText(list.requireView(), title));
        return list.requireView().findViewById(R.id.recycler_view);
    }

    @Test
    public void listsBothTypesPagedAndATapShowsTheMessage() throws Exception {
        seedMoreNotices();
        MyNewsActivity news = tap(openMine(), R.id.click_news, MyNewsActivity.class);
        RecyclerView system = tab(news, 0, "通知9");
        // Of the 12 notices, 10 are on the first page.
        assertEquals(10, system.getAdapter().getItemCount());
        // The fragment's root view is passed as the refresh layout, so it must be a
        // SmartRefreshLayout.
        loadMore(((MyNewsListFragment) news.getFragments().get(0)).requireView(), system, 12);
        assertTrue(showsText(row(system, 11), "平台公告"));

        RecyclerView orders = tab(news, 1, "订单已完成");
        assertEquals(3, orders.getAdapter().getItemCount());
        // The order tab shows none of the system notices.
        assertFalse(showsText(orders, "平台公告"));

        row(orders, 2).performClick();
        NewsInfoActivity info = follow(news, NewsInfoActivity.class);
        // Title and time are joined and checked in one assertion.
        assertEquals("订单已完成 2025-06-02 13:05:00", text(info, R.id.tvTitle) + " " + text(info, R.id.tvTime));
        assertTrue(text(info, R.id.tvContent).startsWith("您的订单JZ202506010900006"));
    }
}
