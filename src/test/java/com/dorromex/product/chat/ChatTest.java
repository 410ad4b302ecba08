/*
 * Tests an order's chat screen against the server replacement, which holds seeded orders with
 * their messages and relays messages over a socket. Screens are opened through Robolectric
 * controllers kept in a list and destroyed in reverse order after each test. Most tests log in,
 * open the home screen, and wait until the server counts a socket for the user. They then tap the
 * chat icon in the order's row on the orders tab. The tests cover paging older messages, a
 * repeated load-more, sending text and pictures, and incoming messages shown in place or raised as
 * a notification.
 */
package com.dorromex.product.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.dorromex.product.AppTest;
import com.dorromex.product.MainActivity;
import com.dorromex.product.R;
import com.dorromex.product.bean.OrderListBean;
import com.dorromex.product.ui.chat.ChatActivity;
import com.dorromex.product.ui.chat.ChatListBean;
import com.dorromex.product.ui.order.comment.AddCommentActivity;
import com.dorromex.product.ui.order.orderList.OrderListItemAdapter;
import com.dorromex.product.ui.order.orderList.orderDetail.OrderDetailActivity;
import com.dorromex.server.Model;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.impl.ImageViewerPopupView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class ChatTest extends AppTest {
    private static final String MOVING = "JZ202506050900004"; // status 3, 王师傅, 12 messages
    private static final String AIRCON = "JZ202506040900005"; // status 5, 刘师傅
    private static final String LAMPS = "JZ202505280900007"; // status 4, not yet commented, 刘师傅
    /**
     * Controllers in opening order; closeScreens reverses the list so that the latest screen, such
     * as a chat over the home screen, is destroyed first.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        Collections.reverse(opened);
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Logs in, opens the app with its chat socket, and follows the order list's chat icon of the order. */
    private ChatActivity chatFromOrderList(String orderNum) {
        loginDemo();
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        int userId = backend.user(DEMO_MOBILE).id;
        // Waits until the server replacement counts an open socket for this user, so the tests
        // start with the connection up.
        waitFor(() -> backend.openSockets(userId) > 0);
        main.findViewById(R.id.tab1).performClick();
        RecyclerView[] list = new RecyclerView[1];
        int[] position = new int[1];
        // The orders page fills in later, so the search of the view tree is retried until a row
        // with the order number turns up. The one-element arrays carry the list and the position
        // out of the lambda.
        waitFor(() -> (list[0] = orderList(main.getWindow().getDecorView(), orderNum, position)) != null);
        list[0].scrollToPosition(position[0]);
        // After scrolling, the row's holder exists only once a layout pass has run, hence the
        // wait.
        waitFor(() -> list[0].findViewHolderForAdapterPosition(position[0]) != null);
        View row = list[0].findViewHolderForAdapterPosition(position[0]).itemView;
        row.findViewById(R.id.ivChat).performClick();
        // The tap only records the intent; it is taken from the shadow, checked to target
        // ChatActivity, and then opened.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        return open(ChatActivity.class, intent);
    }

    /** The order list holding the order, with its position. */
    private static RecyclerView orderList(View root, String orderNum, int[] position) {
        // Searches depth-first and returns the first order-list RecyclerView holding the order.
        // position is written only on a match, so it means something only when the result is
        // non-null.
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() instanceof OrderListItemAdapter) {
            List<OrderListBean.OrderList> rows = ((OrderListItemAdapter) ((RecyclerView) root).getAdapter()).getData();
            for (int i = 0; i < rows.size(); i++) {
                if (orderNum.equals(rows.get(i).getOrderNum())) {
                    position[0] = i;
                    return (RecyclerView) root;
                }
            }
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                RecyclerView v = orderList(g.getChildAt(i), orderNum, position);
                if (v != null) return v;
            }
        }
        return null;
    }

    private static List<String> contents(ChatActivity chat) {
        return chat.getData().stream().map(ChatListBean.ChatBean::getContent).collect(Collectors.toList());
    }

    private static List<Integer> ids(ChatActivity chat) {
        return chat.getData().stream().map(ChatListBean.ChatBean::getId).collect(Collectors.toList());
    }

    private static List<String> stored(String orderNum) {
        return backend.chats(orderNum).stream().map(c -> c.content).collect(Collectors.toList());
    }

    private static String title(ChatActivity chat) {
        return ((TextView) chat.findViewById(R.id.head_title_tv)).getText().toString();
    }

    /** A finger pulling the list down: the refresh layout is flipped, so in its own coordinates it goes up. */
    private static void pullDown(SmartRefreshLayout refresh) {
        long t = SystemClock.uptimeMillis();
        // Starts at 80% of the height and moves up 30 px every 16 ms for ten steps, 300 px in all,
        // lifting at t+176. Two seconds of looper time then pass for the layout's animation and
        // load.
        float x = refresh.getWidth() / 2f, y = refresh.getHeight() * 0.8f;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++)
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE, x, y - 30 * i, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, x, y - 300, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void opensFromOrderListWithLatestMessagesAndPagesOlderUntilNoneLeft() {
        ChatActivity chat = chatFromOrderList(MOVING);
        // The first page is the 10 newest messages, so of the 12 stored, the list shows indexes 2
        // to 11 in server order.
        waitFor(() -> chat.getData().size() == 10);
        assertEquals("王师傅", title(chat));
        List<Integer> all = backend.chats(MOVING).stream().map(c -> c.id).collect(Collectors.toList());
        assertEquals(all.subList(2, 12), ids(chat));
        View root = chat.getWindow().getDecorView();
        waitFor(() -> showsText(root, "好的，马上下来开门。"));

        SmartRefreshLayout refresh = chat.findViewById(R.id.refresh_layout);
        pullDown(refresh); // the newest messages are shown: nothing older is asked for yet
        settle();
        assertEquals(10, chat.getData().size());
        // The footer shown once nothing is left to load must not appear yet.
        assertFalse(showsText(root, chat.getString(R.string.srl_footer_nothing)));
        RecyclerView list = chat.findViewById(R.id.recyclerView);
        list.scrollToPosition(0); // up to the oldest shown
        shadowOf(Looper.getMainLooper()).idle();
        pullDown(refresh);
        // Only after scrolling to the oldest shown message does a pull load the other 2. The list
        // then holds all 12 in server order, and the no-more footer shows.
        waitFor(() -> chat.getData().size() == 12);
        assertEquals(all, ids(chat));
        assertTrue(showsText(root, chat.getString(R.string.srl_footer_nothing)));
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // A further pull with nothing left adds nothing, so the count stays 12.
        pullDown(refresh);
        settle();
        assertEquals(12, chat.getData().size());
    }

    @Test
    public void loadMoreFiredTwiceBeforeItsPageArrivesAddsThePageOnce() throws Exception {
        ChatActivity chat = chatFromOrderList(MOVING);
        waitFor(() -> chat.getData().size() == 10);
        SmartRefreshLayout refresh = chat.findViewById(R.id.refresh_layout);
        // The load-more listener is read by reflection from the layout's private field, so it can
        // be called twice in a row before the first page arrives. getDeclaredField throws
        // NoSuchFieldException if no field has that name.
        java.lang.reflect.Field listener = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        listener.setAccessible(true);
        OnLoadMoreListener loadMore = (OnLoadMoreListener) listener.get(refresh);
        loadMore.onLoadMore(refresh);
        loadMore.onLoadMore(refresh);
        settle();
        // The list must equal the stored ids exactly: the 10 shown plus the 2 older ones added
        // once, with no duplicates.
        assertEquals(backend.chats(MOVING).stream().map(c -> c.id).collect(Collectors.toList()), ids(chat));
    }

    @Test
    public void opensFromOrderDetailAndCommentScreens() {
        loginDemo();
        Context app = RuntimeEnvironment.getApplication();
        // These screens are opened directly with an orderNum extra instead of from the order list.
        OrderDetailActivity detail = open(OrderDetailActivity.class,
                new Intent(app, OrderDetailActivity.class).putExtra("orderNum", AIRCON));
        // Waits for the order's details to load before tapping the chat icon.
        waitFor(() -> showsText(detail.getWindow().getDecorView(), "刘师傅"));
        detail.findViewById(R.id.ivChat).performClick();
        ChatActivity chat = open(ChatActivity.class, shadowOf(detail).getNextStartedActivity());
        // Here the title is checked at once; from the comment screen below it is only awaited, so
        // it may be filled in later.
        assertEquals("刘师傅", title(chat));
        assertEquals(AIRCON, chat.getOrderNum());

        AddCommentActivity comment = open(AddCommentActivity.class,
                new Intent(app, AddCommentActivity.class).putExtra("orderNum", LAMPS));
        comment.findViewById(R.id.ivChat).performClick();
        ChatActivity chat2 = open(ChatActivity.class, shadowOf(comment).getNextStartedActivity());
        assertEquals(LAMPS, chat2.getOrderNum());
        waitFor(() -> "刘师傅".equals(title(chat2)));
    }

    @Test
    public void sendsTypedTextOverTheSocketButNotAnEmptyOne() {
        ChatActivity chat = chatFromOrderList(MOVING);
        waitFor(() -> chat.getData().size() == 10);
        EditText input = chat.findViewById(R.id.etContent);
        // Surrounding spaces are trimmed from what is shown and sent, the message is added locally
        // at index 10 with type 1, and the input is cleared.
        input.setText("  几点能到？ ");
        chat.findViewById(R.id.tvSend).performClick();
        assertEquals("几点能到？", contents(chat).get(10));
        assertEquals(Integer.valueOf(1), chat.getData().get(10).getType());
        assertEquals("", input.getText().toString());
        // The worker's side receives the message through the server, which also stores it as the
        // order's 13th message, at index 12.
        waitFor(() -> !backend.workerInbox().isEmpty());
        Model.Chat sent = backend.workerInbox().get(0);
        assertEquals(MOVING, sent.orderNum);
        assertEquals("几点能到？", sent.content);
        assertEquals(1, sent.msgType);
        assertEquals("几点能到？", stored(MOVING).get(12));

        // Blank text sent through the keyboard's send action must add nothing, either locally or
        // on the server.
        input.setText("   ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        settle();
        assertEquals(11, chat.getData().size());
        assertEquals(1, backend.workerInbox().size());
    }

    @Test
    public void sendsAPictureUploadedToStorageAndOpensItInTheViewer() throws IOException {
        ChatActivity chat = chatFromOrderList(MOVING);
        waitFor(() -> chat.getData().size() == 10);
        // A small file in the cache is passed in the picture library's LocalMedia, marked as
        // already compressed.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "piano.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setCompressPath(picture.getPath());
        media.setCompressed(true);
        // postAvatar is called directly, without the picture picker; the file is uploaded to
        // storage and a picture message is then sent.
        chat.postAvatar(Collections.singletonList(media));

        waitFor(() -> backend.workerInbox().size() == 1 && chat.getData().size() == 11);
        // The uploaded object is found by a key containing /chat/, and the sent message's content
        // must end with that key.
        String key = backend.storedObjectKeys().stream().filter(k -> k.contains("/chat/")).findFirst().orElse(null);
        assertNotNull(key);
        Model.Chat sent = backend.workerInbox().get(0);
        // msgType 2 marks a picture, both in what the worker receives and in what the chat shows.
        assertEquals(2, sent.msgType);
        assertTrue(sent.content, sent.content.endsWith(key));
        ChatListBean.ChatBean shown = chat.getData().get(10);
        assertEquals(Integer.valueOf(2), shown.getMsgType());
        assertEquals(sent.content, shown.getContent());

        RecyclerView list = chat.findViewById(R.id.recyclerView);
        waitFor(() -> list.findViewHolderForAdapterPosition(10) != null);
        View item = list.findViewHolderForAdapterPosition(10).itemView;
        // A picture row shows the image view and hides the text view.
        assertEquals(View.VISIBLE, item.findViewById(R.id.ivImage).getVisibility());
        assertEquals(View.GONE, item.findViewById(R.id.tvContent).getVisibility());
        item.performClick();
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        // The viewer is the first child of the first child of the dialog's content view.
        ViewGroup backdrop = (ViewGroup) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(backdrop.getChildAt(0) instanceof ImageViewerPopupView);
    }

    @Test
    public void workerMessageShowsInOpenChatAndAnotherOrdersRaisesNotificationThatOpensItsChat() {
        ChatActivity chat = chatFromOrderList(MOVING);
        waitFor(() -> chat.getData().size() == 10);
        // A worker message for the open chat's order is appended at index 10 with type 2 and
        // raises no notification.
        backend.sendAsWorker(MOVING, "我在电梯口等您");
        waitFor(() -> chat.getData().size() == 11);
        assertEquals("我在电梯口等您", contents(chat).get(10));
        assertEquals(Integer.valueOf(2), chat.getData().get(10).getType());
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());

        // A message for another order leaves the open chat as it is and raises a notification with
        // the message text.
        backend.sendAsWorker(AIRCON, "空调滤网需要更换");
        waitFor(() -> !shadowOf(nm).getAllNotifications().isEmpty());
        assertEquals(11, chat.getData().size());
        assertEquals("空调滤网需要更换", shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentText().toString());
        backend.sendAsWorker(AIRCON, "img/chat_1.png", 2); // a picture: one notification per order, updated
        waitFor(() -> "[图片]".contentEquals(shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentText()));
        // Still one notification: the picture message replaced the text one for the same order.
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        // The notification's content intent is opened as a tap would open it. It must lead to the
        // other order's chat, which loads that order's messages and the worker's name as its
        // title.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        ChatActivity other = open(ChatActivity.class, tap);
        assertEquals(AIRCON, other.getOrderNum());
        waitFor(() -> contents(other).contains("空调滤网需要更换"));
        assertEquals("刘师傅", title(other));
        // The first chat never receives the other order's message.
        assertFalse(contents(chat).contains("空调滤网需要更换"));
    }
}
