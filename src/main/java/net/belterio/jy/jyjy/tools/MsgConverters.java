/*
 * Converts a list of SendMsgUser.notifyMemberDTO to a JSON string and back, using the shared Gson
 * from GsonInstance.
 */
package net.belterio.jy.jyjy.tools;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import net.belterio.jy.jyjy.user.SendMsgUser;

public class MsgConverters {
    public String objectToString(List<SendMsgUser.notifyMemberDTO> dto) {
        Gson gson = GsonInstance.getInstance().getGson();
        return gson.toJson(dto);
    }

    public List<SendMsgUser.notifyMemberDTO> stringToObject(String json) {
        // The anonymous TypeToken keeps the list's element type, which erasure would drop, so Gson
        // builds notifyMemberDTO objects instead of maps.
        Type type = new TypeToken<List<SendMsgUser.notifyMemberDTO>>() {
        }.getType();
        Gson gson = GsonInstance.getInstance().getGson();
        return gson.fromJson(json, type);
    }
}
