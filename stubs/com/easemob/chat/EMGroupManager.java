// Stand-in for the chat SDK's (com.easemob) EMGroupManager; its chat server can't be had, so the
// groups are kept in memory for the life of the process.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMGroupManager {
    private static final EMGroupManager INSTANCE = new EMGroupManager();

    private final Map<String, EMGroup> groups = new LinkedHashMap<String, EMGroup>();

    public static EMGroupManager getInstance() {
        return INSTANCE;
    }

    public synchronized List<EMGroup> getAllGroups() {
        return new ArrayList<EMGroup>(groups.values());
    }

    public synchronized EMGroup getGroup(String groupId) {
        return groups.get(groupId);
    }

    /** The in-memory store is the server here, so fetching returns what it holds. */
    public synchronized List<EMGroup> getGroupsFromServer() throws EaseMobException {
        if (!EMChatManager.getInstance().isLoggedIn()) {
            throw new EaseMobException("not logged in");
        }
        return getAllGroups();
    }

    /** Nothing is stored on the device, so there is nothing to load. */
    public void loadAllGroups() {
    }
}
