/*
 * An OkHttp authenticator that answers an authentication challenge by re-sending the failed
 * request with the token stored in MMKV in the "Auth-JWT" header.
 */
package net.belterio.jy.jyjy.network;

import java.io.IOException;

import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class TokenAuthenticator implements Authenticator {

    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        String token = MMKVTools.getInstance().getString(KeyName.token, null);
        MMKVTools.getInstance().getString(KeyName.token_refresh, null);
        MMKVTools.getInstance().getString(KeyName.token, null);
        // header() replaces any earlier Auth-JWT value instead of adding a second one. Because a
        // request is always returned, OkHttp keeps retrying until its own follow-up limit is
        // reached.
        return response.request().newBuilder()
                .header("Auth-JWT", token)
                .build();

    }


}
