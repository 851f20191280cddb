/*
 * One test walks the backup flow against the stub server. It checks the GUID request signed out
 * and signed in, gets a ticket, saves it and signs in with it. It then repeats ticket requests
 * with a bad input each time and once with the server set to fail. await turns each callback call
 * into a blocking result with a 10 s limit. The @After hook clears the sign-in property and the
 * server override.
 */
package com.platform.usercenter.movehome.ams.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.platform.usercenter.AppTestRunner;
import com.platform.usercenter.account.ams.apis.AcCallback;
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse;
import com.platform.usercenter.account.ams.ipc.ResponseEnum;
import com.platform.usercenter.movehome.ams.api.bean.AcGetTicketBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import stubs.server.BackendServer;

/**
 * Account backup: the signed-in account's GUID and token get a backup ticket from the account
 * server; the ticket is saved with the account service and signs in; missing inputs, an
 * unverified password and a failing server are refused.
 */
@RunWith(AppTestRunner.class)
public class AcAccountBackupManagerTest {
    /**
     * Path the stub server records ticket requests under and that the test overrides to fail.
     */
    private static final String TICKET_PATH = "api/account/backup/ticket";

    @After
    public void tearDown() {
        System.clearProperty("account.signin");
        AppTestRunner.server().clearOverrides();
    }

    @Test
    public void theAccountIsBackedUpWithATicketThatSignsIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AcAccountBackupManager.init(app);
        BackendServer server = AppTestRunner.server();

        // Before the sign-in property is set, the GUID request is refused with the not-signed-in
        // code.
        assertEquals(ResponseEnum.ACCOUNT_NOT_LOGIN.getCode(),
                await((AcCallback<AcApiResponse<String>> cb) -> AcAccountBackupManager.requestEncryptGuid(cb)).getCode());
        System.setProperty("account.signin", "tester");
        AcApiResponse<String> guid = await(AcAccountBackupManager::requestEncryptGuid);
        assertTrue(guid.isSuccess());

        // The third argument is the account token, and the second says whether the password was
        // verified.
        AcApiResponse<AcGetTicketBean.Response> ticket = ticket(guid.getData(), true, "token-1");
        assertTrue(String.valueOf(ticket), ticket.isSuccess());
        assertNotNull(ticket.getData().ticket);
        // The first recorded ticket request carries the given token in its body.
        assertTrue(server.requestsTo(TICKET_PATH).get(0).body.contains("token-1"));

        assertTrue(await((AcCallback<AcApiResponse<Object>> cb) ->
                AcAccountBackupManager.saveTicket(ticket.getData().ticket, true, cb)).isSuccess());
        assertTrue(await(AcAccountBackupManager::loginByTicket).isSuccess());
        // An empty ticket is refused with its own code.
        assertEquals(ResponseEnum.BACKUP_TICKET_IS_NULL.getCode(),
                await((AcCallback<AcApiResponse<Object>> cb) -> AcAccountBackupManager.saveTicket("", true, cb)).getCode());

        // An unverified password and an empty token are each refused with their own code.
        assertEquals(ResponseEnum.BACKUP_PASSWORD_VERIFY_FAIL.getCode(), ticket(guid.getData(), false, "token-1").getCode());
        assertEquals(ResponseEnum.BACKUP_TOKEN_IS_NULL.getCode(), ticket(guid.getData(), true, "").getCode());
        // The 503 from the server comes back as the response code.
        server.override(TICKET_PATH, 503, "{}");
        AcApiResponse<AcGetTicketBean.Response> down = ticket(guid.getData(), true, "token-1");
        assertFalse(down.isSuccess());
        assertEquals(503, down.getCode());
    }

    /**
     * Fixed "release" and "app-1" arguments, so each call in the test varies only the GUID, the
     * password flag and the token.
     */
    private static AcApiResponse<AcGetTicketBean.Response> ticket(String guid, boolean passwordVerified, String token)
            throws Exception {
        return await(cb -> AcAccountBackupManager.requestTicket(RuntimeEnvironment.getApplication(), guid, "release",
                passwordVerified, token, "app-1", cb));
    }

    /**
     * The future's complete method is passed as the callback; get blocks up to 10 s and throws
     * TimeoutException if the callback never runs, and a second callback call would be ignored.
     */
    private static <T> AcApiResponse<T> await(Consumer<AcCallback<AcApiResponse<T>>> call) throws Exception {
        CompletableFuture<AcApiResponse<T>> result = new CompletableFuture<>();
        call.accept(result::complete);
        return result.get(10, TimeUnit.SECONDS);
    }
}
