/*
 * Bound to one platform and one request state when created, it turns each result call into
 * onAuthorize on the server's callback proxy. The game therefore sees the code and info next to
 * the state it passed in.
 */
package lib.sdk.core.manager;

import base.sdk.agent.core.SdkServer;

import com.zalvaza.sdk.ZSSdkAgent;

/**
 * Hands the host's authorize result on to the game as onAuthorize(platform, code, info, state).
 */
public class AuthorizeCallback implements ZSSdkAgent.AuthorizeResult {
    private final SdkServer server;
    private final String platform;
    private final String state;

    public AuthorizeCallback(SdkServer server, String platform, String state) {
        this.server = server;
        this.platform = platform;
        this.state = state;
    }

    @Override
    public void result(int code, String authorizeInfo) {
        server.callback.onAuthorize(platform, code, authorizeInfo, state);
    }
}
