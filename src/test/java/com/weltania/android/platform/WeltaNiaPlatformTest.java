/*
 * Tests the base platform's own flows under Robolectric: consent, account login, exit
 * confirmation, the floating label, and the request and identity helpers against the local server.
 * Dialogs are driven through ShadowAlertDialog's latest dialog. assertSame on that dialog proves a
 * step showed no new one.
 */
package com.weltania.android.platform;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.*;

import com.weltania.android.utils.BRShared;

import org.junit.*;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;
import java.util.concurrent.*;

import static android.app.AlertDialog.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class WeltaNiaPlatformTest extends GameHarness {
    private WeltaNiaPlatform mPlatform;

    @Before
    public void startPlatform() {
        mPlatform = start(WeltaNiaPlatform.class);
    }

    /**
     * Clicks a button on the newest dialog and returns that dialog, so a test can later check
     * whether another one appeared.
     */
    private static AlertDialog click(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        return dialog;
    }

    /**
     * Fills only the account field, child 0 because m adds it first, leaving the password empty.
     * Then it presses login.
     */
    private void loginInDialog(boolean fastLogin, String account) {
        mPlatform.onLogin(fastLogin);
        ((EditText) ((ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getChildAt(0)).setText(account);
        click(BUTTON_POSITIVE);
    }

    @Test
    public void protocolRefusedThenAgreedIsStoredAndEndsAtOnce() throws InterruptedException {
        mPlatform.onProtocol();
        // Refusing must give failure and leave consent unstored.
        click(BUTTON_NEGATIVE);
        assertEquals("protocol failure", next());
        assertFalse(BRShared.getInstance().a());
        mPlatform.onProtocol();
        AlertDialog dialog = click(BUTTON_POSITIVE);
        assertEquals("protocol success", next());
        // With consent stored, this call ends at once, so the newest dialog is still the agreed
        // one.
        mPlatform.onProtocol();
        assertEquals("protocol success", next());
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void loginRefusesAnEmptyAccountThenFastLoginTakesTheLastWithoutTheDialog() throws InterruptedException {
        // No account is saved yet, so fast login still opens the dialog, and an empty account must
        // fail with this message.
        loginInDialog(true, "");
        assertEquals("login failure 账号不能为空", next());
        loginInDialog(true, "alice");
        assertEquals("login success alice", next());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The saved account is now used without opening a dialog.
        mPlatform.onLogin(true);
        assertEquals("login success alice", next());
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void exitCancelledThenConfirmed() throws InterruptedException {
        mPlatform.onExit();
        AlertDialog dialog = click(BUTTON_NEGATIVE);
        // Idles the looper so the dialog's dismissal runs before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        mPlatform.onExit();
        click(BUTTON_POSITIVE);
        assertEquals("exit success", next());
    }

    @Test
    public void floatingShowsOverTheActivityAndHides() {
        ViewGroup content = mActivity.get().findViewById(android.R.id.content);
        mPlatform.onFloating(true);
        // The label is expected as the first child of the content view, and hiding it must leave
        // the content empty.
        assertEquals("悬浮", ((TextView) content.getChildAt(0)).getText().toString());
        mPlatform.onFloating(false);
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void identifyAndRedirectGoThroughTheSdkServer() throws InterruptedException {
        BlockingQueue<Object> values = new LinkedBlockingQueue<>();
        // Posts a form to the login path and expects the raw response body back through the value
        // callback.
        WeltaNiaPlatform.onReqRedirect(mServer.url() + "/game/sdk/login", WeltaNiaPlatform.ReqMode.postForm, null,
                Collections.singletonMap("account", "alice"), values::add, msg -> values.add("failure " + msg));
        assertEquals("{\"code\":200,\"data\":{\"uid\":\"alice\"}}", values.poll(10, TimeUnit.SECONDS));
        // Nothing listens on port 1 locally, so the failure callback gets a message that starts
        // with the exception class.
        WeltaNiaPlatform.onReqRedirect("http://127.0.0.1:1/", WeltaNiaPlatform.ReqMode.get, null, null, values::add, msg -> values.add("failure " + msg));
        assertTrue(values.poll(10, TimeUnit.SECONDS).toString().startsWith("failure java.net.ConnectException"));
        Runnable identify = () -> WeltaNiaPlatform.onSendIdentify("10001", "张三", "110101199001011234", "pi", WeltaNiaPlatform.PiStatus.success, values::add);
        identify.run();
        assertEquals(true, values.poll(10, TimeUnit.SECONDS));
        // Changing the shared map redirects the identity call: an unknown path must report false,
        // and so must an unreachable host.
        mParams.put("sdkHost", mServer.url() + "/x");
        identify.run();
        assertEquals(false, values.poll(10, TimeUnit.SECONDS));
        mParams.put("sdkHost", "http://127.0.0.1:1");
        identify.run();
        assertEquals(false, values.poll(10, TimeUnit.SECONDS));
    }
}
