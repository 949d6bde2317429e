// Stand-in for the chat SDK's (com.easemob) EMContactManager; its chat server can't be had, so
// each user's contact names are kept in memory for the life of the process.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EMContactManager {
    private static final EMContactManager INSTANCE = new EMContactManager();

    private final Map<String, Set<String>> contacts = new HashMap<String, Set<String>>();

    public static EMContactManager getInstance() {
        return INSTANCE;
    }

    public synchronized void deleteContact(String username) throws EaseMobException {
        Set<String> mine = contacts.get(currentUser());
        if (mine != null) {
            mine.remove(username);
        }
        Set<String> theirs = contacts.get(username);
        if (theirs != null) {
            theirs.remove(currentUser());
        }
    }

    synchronized List<String> contactsOf(String username) {
        Set<String> mine = contacts.get(username);
        return mine == null ? new ArrayList<String>() : new ArrayList<String>(mine);
    }

    private String currentUser() throws EaseMobException {
        String user = EMChatManager.getInstance().getCurrentUser();
        if (user == null) {
            throw new EaseMobException("not logged in");
        }
        return user;
    }
}
