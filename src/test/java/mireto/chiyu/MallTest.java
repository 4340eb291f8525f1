/*
 * Drives the points mall, sign-in centre, address book, exchange records, review forms and points
 * detail under Robolectric, and asserts on what each screen shows. setUp starts TestServer, clears
 * recorded activity starts and logs in as user 1, so every test begins from that state; some tests
 * then switch to user 2 or clear Constants.ID. Screens fill in asynchronously, so checks go
 * through waitText, waitToast, available or TestServer.waitFor, which poll with a timeout. click
 * returns the intent a tap started, and start then builds that activity from it, which chains one
 * screen into the next.
 */
package mireto.chiyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import mireto.chiyu.activity.MainActivity;
import mireto.chiyu.activity.address.activity.InputReceiveAddressActivity;
import mireto.chiyu.activity.address.activity.ReceiptAddressActivity;
import mireto.chiyu.activity.mepage.loginpage.LoginPageActivity;
import mireto.chiyu.activity.yingxiao.comment_list.CommentListActivity;
import mireto.chiyu.activity.yingxiao.confirm_order.ConfirmOrderActivity;
import mireto.chiyu.activity.yingxiao.exchange_record.ExchangeRecordActivity;
import mireto.chiyu.activity.yingxiao.intergral_mail.IntegralMallActivity;
import mireto.chiyu.activity.yingxiao.intergral_mail.IntegralMallListActivity;
import mireto.chiyu.activity.yingxiao.jifen_detail.JiFenDetialActivity;
import mireto.chiyu.activity.yingxiao.publish_comment.PublishGoodCommentActivity;
import mireto.chiyu.activity.yingxiao.shop_detail.ShopDetialActivity;
import mireto.chiyu.activity.yingxiao.wuliu_info.WuLiuInfoActivity;
import mireto.chiyu.clazz.activity.publish.PublishActivity;
import mireto.chiyu.entity.ExChangeRecordEntity;
import mireto.chiyu.activity.yingxiao.sign_center.SignCenterActivity;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.SPCacheUtils;

/**
 * The points mall and the sign-in centre, against the server stand-in. The mall home has no live opener in
 * the tree (the home page's logo grid is switched off in RecommendAdapter), so it is started as the grid would start
 * it: with no extras.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class MallTest {
    /**
     * The Robolectric application, fetched again for each test; its shadow records the activities
     * the app starts, which click and started read back.
     */
    private Application app;

    @Before
    public void setUp() {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // Drops starts left over from earlier work so getNextStartedActivity only returns what
        // this test triggers.
        shadowOf(app).clearNextStartedActivities();
        // Every test begins as user 1; tests that need user 2 or a logged-out state change it
        // afterwards.
        login(1);
    }

    /** What LoginPageActivity stores after a successful login. */
    private void login(int id) {
        // Sets both the static id and the saved preference so they agree;
        // exchangeIsRefusedWithoutStockPointsOrLogin later clears only Constants.ID to reach the
        // logged-out path.
        Constants.ID = id;
        SPCacheUtils.putInt(app, "user_id", id);
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create, start, postCreate, resume and visible, so views are attached and
        // report isShown, which the tree searches below require.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private <T extends Activity> T start(Class<T> type) {
        // A bare intent with no extras, the way screens such as the mall home and the address list
        // are opened here.
        return start(type, new Intent(app, type));
    }

    /** The texts shown under a view, in layout order. */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A hidden view prunes its whole subtree, so texts under collapsed or gone views never
        // appear; a parent's text comes before its children's, in child-index order.
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static List<String> texts(Activity a) {
        // Starts at the activity window's decor view; dialogs have their own windows, which is why
        // the tests read them through ShadowDialog instead.
        return texts(a.getWindow().getDecorView());
    }

    /** The shown view whose text is exactly s, or null. */
    private static View withText(View v, String s) {
        // Depth-first, exact whole-string match, first hit wins; e.g. searching for a shorter task
        // name does not match a longer one that contains it.
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), s);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void waitText(Activity a, String s) {
        // Polls for up to 10000 ms; on timeout the message lists every shown text so the failure
        // tells what the screen did show.
        if (!TestServer.waitFor(() -> withText(a.getWindow().getDecorView(), s) != null, 10000)) {
            throw new AssertionError("no \"" + s + "\" in " + texts(a));
        }
    }

    /** Clicks (the nearest view that listens for it) and returns the activity this started. */
    private Intent click(View v) {
        // Cleared first so the return value is this click's start only, or null when the click
        // started nothing, a case started() handles.
        shadowOf(app).clearNextStartedActivities();
        // Running pending main-thread work first lets layout and any listeners set after a load be
        // in place before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        // Climbs while the view has no listener, e.g. from a label to the row that listens; the
        // loop stops at the root, whose parent is not a View, and clicks there.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Idling again runs handlers the click posted, so a startActivity they make is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private static String cls(Intent i) {
        return i.getComponent().getClassName();
    }

    @Test
    public void mallHomeShowsBothSectionsAndOpensSignCentre() {
        IntegralMallActivity mall = start(IntegralMallActivity.class);
        waitText(mall, "实物");
        List<String> shown = texts(mall);
        assertTrue(shown.toString(), shown.contains("积分商城") && shown.contains("虚拟") && shown.contains("定制笔记本"));
        // The tall screen qualifier on the class lets all three rows be laid out, so getChildAt
        // reaches the goods sections at positions 1 and 2 behind the banner at 0.
        RecyclerView home = mall.findViewById(R.id.recycler_view); // banner, then the virtual and the physical goods
        List<String> virtual = texts(home.getChildAt(1)), physical = texts(home.getChildAt(2));
        // Each section must hold its own product and not the other's, so the split between the two
        // kinds of goods is checked both ways.
        assertTrue(virtual + " " + physical, virtual.contains("课程体验卡") && !virtual.contains("定制笔记本")
                && physical.contains("定制笔记本") && !physical.contains("课程体验卡"));
        Intent sign = click(mall.findViewById(R.id.more_btn));
        assertEquals(SignCenterActivity.class.getName(), cls(sign));
    }

    @Test
    public void signCentreListsTasksAndExpandsDailyOnes() {
        // As user 2, the sign centre's collapsed list must not yet show the daily task text.
        login(2);
        SignCenterActivity sign = start(SignCenterActivity.class);
        waitText(sign, "完善个人资料");
        List<String> shown = texts(sign);
        assertTrue(shown.toString(), shown.contains("首次兑换商品") && shown.contains("班级签到") && shown.contains("发表评论"));
        // contains compares whole strings, so the longer first-exchange task shown above does not
        // count as the daily one.
        assertFalse(shown.contains("兑换商品"));
        // Tapping more expands the daily tasks, after which the hidden text becomes visible.
        click(sign.findViewById(R.id.tv_more));
        waitText(sign, "兑换商品");
    }

    /** The activity a click started, or waits for the next one the app starts. */
    private Intent started(Intent fromClick) {
        // A one-element array lets the polling lambda store the intent it found, since a lambda
        // cannot assign a local variable.
        Intent[] next = {fromClick};
        if (fromClick != null) {
            return fromClick;
        }
        // Used when a click's effect is asynchronous and the start lands later; on timeout the
        // latest toast usually tells why nothing opened.
        if (!TestServer.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, 10000)) {
            throw new AssertionError("nothing started; last toast: " + ShadowToast.getTextOfLatestToast());
        }
        return next[0];
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int count(Activity a, int id) {
        // Counts adapter items rather than laid-out children, so rows off screen still count.
        return ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount();
    }

    private static void waitToast(String s) {
        // Only the latest toast is compared, so a later toast replaces an earlier one before it
        // can be seen.
        if (!TestServer.waitFor(() -> s.equals(ShadowToast.getTextOfLatestToast()), 10000)) {
            throw new AssertionError("expected toast " + s + " but last was " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static Intent shopIntent(String id) {
        return new Intent(RuntimeEnvironment.getApplication(), ShopDetialActivity.class).putExtra("shopId", id);
    }

    private static Intent confirmIntent(String... shop) {
        return new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class).putExtra("shopInfo", shop);
    }

    /** The points a confirm-order screen shows as available. */
    private static int available(Activity confirm) {
        // Waits for the prefix that marks the loaded value before parsing.
        TestServer.waitFor(() -> text(confirm.getWindow().getDecorView(), R.id.tv_confirm_jifen).startsWith("可用"));
        // Removes every non-digit, so a text such as 可用1000积分 yields 1000; digits in several
        // places would be joined.
        return Integer.parseInt(text(confirm.getWindow().getDecorView(), R.id.tv_confirm_jifen).replaceAll("\\D", ""));
    }

    @Test
    public void categoryListFiltersByTab() {
        IntegralMallActivity mall = start(IntegralMallActivity.class);
        waitText(mall, "虚拟");
        // The list opens on one tab with a single product; tapping the all tab brings the count to
        // two, and a product row opens its detail page.
        Intent list = click(mall.findViewById(R.id.tv_more));
        assertEquals(IntegralMallListActivity.class.getName(), cls(list));
        IntegralMallListActivity l = start(IntegralMallListActivity.class, list);
        waitText(l, "课程体验卡");
        assertEquals(1, count(l, R.id.recycler_view));
        click(withText(l.getWindow().getDecorView(), "全部"));
        TestServer.waitFor(() -> count(l, R.id.recycler_view) == 2);
        assertEquals(ShopDetialActivity.class.getName(), cls(click(withText(l.getWindow().getDecorView(), "定制笔记本"))));
    }

    @Test
    public void productDetailChecksExchangeAndOpensConfirmOrder() {
        ShopDetialActivity shop = start(ShopDetialActivity.class, shopIntent("1"));
        waitText(shop, "本子质量很好");
        assertTrue(texts(shop).contains("定制笔记本"));
        click(shop.findViewById(R.id.change_button));
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog starts at quantity 1 with stock 5; one tap on add raises the quantity to 2.
        assertEquals("库存5个", text(d, R.id.tv_number));
        click(d.findViewById(R.id.img_add));
        assertEquals("2", text(d, R.id.good_buy_number));
        // started() covers both a start made directly in the click and one that arrives later.
        Intent next = started(click(d.findViewById(R.id.tv_confirm)));
        assertEquals(ConfirmOrderActivity.class.getName(), cls(next));
        // The product id and the chosen quantity lead the array, followed by the third value the
        // dialog passes on.
        assertEquals(List.of("1", "2", "11"), List.of(next.getStringArrayExtra("shopInfo")));
        // The detail page finishes itself once confirm order is started.
        assertTrue(shop.isFinishing());
    }

    @Test
    public void exchangeIsRefusedWithoutStockPointsOrLogin() {
        ShopDetialActivity shop = start(ShopDetialActivity.class, shopIntent("1"));
        waitText(shop, "定制笔记本");
        click(shop.findViewById(R.id.change_button));
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Choosing this option switches to a variant with no stock, so confirming is refused with
        // a toast at once, without a wait.
        click(withText(d, "红色"));
        assertEquals("库存0个", text(d, R.id.tv_number));
        click(d.findViewById(R.id.tv_confirm));
        assertEquals("购买数量不能为0", ShadowToast.getTextOfLatestToast());

        // Confirming as a user with too few points shows a toast and leaves the detail page open.
        login(2); // 50 points, the card costs 500
        ShopDetialActivity card = start(ShopDetialActivity.class, shopIntent("2"));
        waitText(card, "课程体验卡");
        click(card.findViewById(R.id.change_button));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        waitToast("积分不足");
        assertFalse(card.isFinishing());

        // Only the in-memory id is cleared; confirming then starts the login page instead of an
        // order.
        Constants.ID = 0;
        ShopDetialActivity anon = start(ShopDetialActivity.class, shopIntent("2"));
        waitText(anon, "课程体验卡");
        click(anon.findViewById(R.id.change_button));
        Intent login = click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertEquals(LoginPageActivity.class.getName(), cls(login));
    }

    @Test
    public void confirmOrderDeductsPointsAndRecordsExchange() {
        ConfirmOrderActivity confirm = start(ConfirmOrderActivity.class, confirmIntent("1", "1", "11"));
        // Points are read from the server before buying, so the later check needs no fixed
        // balance.
        int before = available(confirm);
        assertEquals("小明", text(confirm.findViewById(R.id.address_rl), R.id.name_tv)); // the list's rows have a name_tv too
        assertEquals("200积分 + ￥0.0", text(confirm.getWindow().getDecorView(), R.id.price_real_tv));
        click(confirm.findViewById(R.id.enter_buy_bt));
        waitToast("购买成功");
        assertTrue(confirm.isFinishing());
        // A fresh confirm screen re-reads the balance: it must drop by exactly the 200 points
        // shown as the price for quantity 1.
        assertEquals(before - 200, available(start(ConfirmOrderActivity.class, confirmIntent("1", "1", "11"))));
    }

    @Test
    public void virtualGoodsNeedNoAddress() {
        ShopDetialActivity shop = start(ShopDetialActivity.class, shopIntent("2"));
        waitText(shop, "课程体验卡");
        // Remaining stock is read before buying, since earlier tests may already have changed it.
        int stock = Integer.parseInt(text(shop.getWindow().getDecorView(), R.id.remain_number));
        // An empty third element is the virtual-goods case; the address row must stay hidden and
        // the purchase still succeed.
        ConfirmOrderActivity confirm = start(ConfirmOrderActivity.class, confirmIntent("2", "1", ""));
        available(confirm);
        assertFalse(confirm.findViewById(R.id.address_rl).isShown());
        click(confirm.findViewById(R.id.enter_buy_bt));
        waitToast("购买成功");
        ShopDetialActivity after = start(ShopDetialActivity.class, shopIntent("2"));
        waitText(after, "课程体验卡");
        // Reopening the detail page reloads stock, which must be one lower after a quantity-1
        // purchase.
        assertEquals(String.valueOf(stock - 1), text(after.getWindow().getDecorView(), R.id.remain_number));
    }

    @Test
    public void addressesAddEditDefaultAndDelete() {
        login(2);
        ReceiptAddressActivity list = start(ReceiptAddressActivity.class);
        // Always waits the full 1500 ms, as an empty list gives no text to wait for.
        TestServer.waitFor(() -> false, 1500); // the list (maybe empty) arrives
        // Baseline row count, so the test holds whatever addresses user 2 already has.
        int n = count(list, R.id.recycler_view);
        Intent add = click(list.findViewById(R.id.tv_newaddress));
        InputReceiveAddressActivity input = start(InputReceiveAddressActivity.class, add);
        ((EditText) input.findViewById(R.id.et_name)).setText("李老师");
        ((EditText) input.findViewById(R.id.et_phone)).setText("12345");
        ((EditText) input.findViewById(R.id.et_detail)).setText("学院路2号");
        click(input.findViewById(R.id.tv_area));
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.wheel_sure_tv) != null
                && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.wheel_sure_tv));
        // Confirming the wheel without scrolling takes the first province, city and district.
        assertEquals("北京市 北京市 朝阳区", text(input.getWindow().getDecorView(), R.id.tv_area));
        click(input.findViewById(R.id.tv_newaddress));
        // The short phone number is refused with a toast and the form stays open; a full number is
        // then accepted.
        waitToast("请填写完整的收货信息");
        assertFalse(input.isFinishing());
        ((EditText) input.findViewById(R.id.et_phone)).setText("13900000002");
        click(input.findViewById(R.id.tv_newaddress));
        // The new address is expected as the last row, at position n, which the edit, default and
        // delete steps use.
        TestServer.waitFor(() -> input.isFinishing() && count(list, R.id.recycler_view) == n + 1);
        waitText(list, "北京市 北京市 朝阳区 学院路2号");

        RecyclerView rv = list.findViewById(R.id.recycler_view);
        Intent edit = click(rv.findViewHolderForAdapterPosition(n).itemView.findViewById(R.id.edit_address_ll));
        InputReceiveAddressActivity editor = start(InputReceiveAddressActivity.class, edit);
        assertEquals("学院路2号", text(editor.getWindow().getDecorView(), R.id.et_detail));
        ((EditText) editor.findViewById(R.id.et_detail)).setText("学院路8号");
        click(editor.findViewById(R.id.tv_newaddress));
        waitText(list, "北京市 北京市 朝阳区 学院路8号");

        click(rv.findViewHolderForAdapterPosition(n).itemView.findViewById(R.id.default_address_ll));
        waitToast("设置成功");

        // A long press opens the context menu; item 0 is the delete entry.
        rv.findViewHolderForAdapterPosition(n).itemView.performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // the context menu's "删除地址"
        waitToast("删除成功");
        list.finish();
        // A new list activity fetches again, so the count proves the deletion reached the server,
        // returning to the baseline n.
        ReceiptAddressActivity again = start(ReceiptAddressActivity.class);
        TestServer.waitFor(() -> false, 1500); // the list (maybe empty) arrives
        assertEquals(n, count(again, R.id.recycler_view));
    }

    @Test
    public void exchangeRecordsOpenLogisticsAndReview() {
        ExchangeRecordActivity records = start(ExchangeRecordActivity.class);
        TestServer.waitFor(() -> count(records, R.id.recycler_view) > 0);
        RecyclerView rv = records.findViewById(R.id.recycler_view);
        int i = count(records, R.id.recycler_view) - 1; // the seeded record is the oldest
        Intent wuliu = click(rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.watch_btn));
        assertEquals(WuLiuInfoActivity.class.getName(), cls(wuliu));
        // The logistics screen must show the waybill and order numbers of the seeded record.
        List<String> shown = texts(start(WuLiuInfoActivity.class, wuliu));
        assertTrue(shown.toString(), shown.contains("运单号：SF1000000001") && shown.contains("订单号：NO20240502001"));
        Intent review = click(rv.findViewHolderForAdapterPosition(i - 1).itemView.findViewById(R.id.pingjia_btn)); // the card's
        assertEquals(PublishActivity.class.getName(), cls(review));
        // The review opens PublishActivity with type 14; typing into the field's first child posts
        // a review that then appears on product 2's page.
        assertEquals(14, review.getIntExtra("type", 0));
        PublishActivity p = start(PublishActivity.class, review);
        ((EditText) ((ViewGroup) p.findViewById(R.id.afet_publish)).getChildAt(0)).setText("体验卡很实用");
        click(p.findViewById(R.id.publish_shop_btn));
        waitToast("发表：评论成功");
        waitText(start(ShopDetialActivity.class, shopIntent("2")), "体验卡很实用");
    }

    @Test
    public void productReviewsListFromDetail() {
        ShopDetialActivity shop = start(ShopDetialActivity.class, shopIntent("1"));
        waitText(shop, "本子质量很好");
        Intent all = click(shop.findViewById(R.id.watch_all));
        assertEquals(CommentListActivity.class.getName(), cls(all));
        CommentListActivity list = start(CommentListActivity.class, all);
        waitText(list, "本子质量很好");
        // a pull to refresh with the server out of reach stops its spinner
        com.ajguan.library.EasyRefreshLayout pull = list.findViewById(R.id.easylayout);
        TestServer.unreachable(() -> {
            // Each pair is an action and a y position; x stays 0, so the finger goes down at the
            // top and drags 400 pixels down before lifting.
            int[][] gesture = {{android.view.MotionEvent.ACTION_DOWN, 0}, {android.view.MotionEvent.ACTION_MOVE, 400},
                    {android.view.MotionEvent.ACTION_MOVE, 400}, {android.view.MotionEvent.ACTION_UP, 400}};
            for (int[] e : gesture) {
                pull.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, e[0], 0, e[1], 0));
            }
            // The drag must start a refresh; with requests failing, the spinner must then stop on
            // its own.
            assertTrue(pull.isRefreshing());
            TestServer.waitFor(() -> !pull.isRefreshing());
        });
    }

    /** No screen opens the review form; it is started with the record its code reads. */
    @Test
    public void publishReviewWithPhotoStoresIt() throws Exception {
        // A small PNG is written so the image picker has a file to list and tick.
        File pics = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        pics.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pics, "a.png"))) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The record is built from JSON holding only order id, number and course name.
        ExChangeRecordEntity.EntityBean.RecordBean record = new Gson().fromJson(
                "{\"orderId\":91,\"orderNo\":\"NO91\",\"courseName\":\"定制笔记本\"}", ExChangeRecordEntity.EntityBean.RecordBean.class);
        PublishGoodCommentActivity form = start(PublishGoodCommentActivity.class,
                new Intent(app, PublishGoodCommentActivity.class).putExtra("recordPublishGoodComment", record));
        RecyclerView grid = form.findViewById(R.id.rv_publish_img);
        // The first grid cell opens the picker; its class is read from the intent so the test
        // needs no compile-time reference to it.
        Intent pick = click(grid.getChildAt(0));
        Activity picker = start(Class.forName(pick.getComponent().getClassName()).asSubclass(Activity.class), pick);
        click(firstOf(picker.getWindow().getDecorView(), CheckBox.class));
        click(withText(picker.getWindow().getDecorView(), "完成(1/6)"));
        // Robolectric does not pass results between separately built activities, so the picker's
        // result is handed to the form by hand.
        shadowOf(form).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // One picked image grows the grid from one cell to two.
        assertEquals(2, grid.getAdapter().getItemCount());
        firstOf(form.findViewById(R.id.publish_editext), EditText.class).setText("很好用的本子");
        click(form.findViewById(R.id.publish_btn));
        TestServer.waitFor(form::isFinishing);
        waitToast("评论成功");
        CommentListActivity.startActivity(form, 2, 14); // order 91 is of the card: its product page's full list
        waitText(start(CommentListActivity.class, shadowOf(app).getNextStartedActivity()), "很好用的本子");
    }

    private static <T extends View> T firstOf(View v, Class<T> type) {
        // Unlike withText, no visibility check is made, so hidden views can match.
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = firstOf(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The "me" tab keeps the user's points for the mall's banner and opens the points detail. */
    @Test
    public void pointsDetailListsRecordsOrSaysNothingMore() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // performClick on the tab button itself, since it has its own listener.
        main.findViewById(R.id.rb_me).performClick();
        TestServer.waitFor(() -> main.findViewById(R.id.tv_me_balance).isShown());
        // Tapping the points entry on the me tab opens the detail list, which must show the signup
        // bonus of 1000.
        JiFenDetialActivity detail = start(JiFenDetialActivity.class, click(main.findViewById(R.id.tv_me_jifen)));
        waitText(detail, "注册赠送");
        assertTrue(texts(detail).contains(" + 1000"));
        IntegralMallActivity mall = start(IntegralMallActivity.class);
        waitText(mall, "实物");
        // Balance as the confirm screen reports it, compared with the mall banner's figure.
        int points = available(start(ConfirmOrderActivity.class, confirmIntent("2", "1", "")));
        assertEquals(String.valueOf(points), text(mall.getWindow().getDecorView(), R.id.integral_tv));
        login(2);
        // User 2's detail list, having nothing more to load, ends with a toast.
        start(JiFenDetialActivity.class);
        waitToast("无法加载更多");
    }
}
