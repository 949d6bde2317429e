/*
 * Tests AccountDaoImpl on Robolectric's SQLite through a save helper copied from the login flow.
 * The tests check that logging in twice with one account keeps one row, and that quotes or SQL
 * text in values pass through bound arguments unchanged.
 */
package net.belterio.jy.jyjy.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import net.belterio.jy.jyjy.database.impl.AccountDaoImpl;
import net.belterio.jy.jyjy.database.model.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountDaoImplTest {

    /** The login save: insert when no row has the account, else update that row by its id. */
    private static void save(AccountDaoImpl dao, Account acc) {
        // The account is passed as a bound argument, so quotes in it cannot alter the query.
        List<Account> list = dao.find(null, "account=?", new String[]{acc.account}, null, null, null, null);
        if (list.size() <= 0) {
            dao.insert(acc);
        } else {
            // The stored row's id is copied in so the update lands on that row; the test expects a
            // single row with password "second".
            acc.setId(list.get(0).getId());
            dao.update(acc);
        }
    }

    @Test
    public void savedAccountIsFoundAndASecondLoginUpdatesTheSameRow() {
        AccountDaoImpl dao = new AccountDaoImpl(RuntimeEnvironment.getApplication());
        save(dao, new Account("13800000000", "first"));
        save(dao, new Account("13900000000", "other"));

        save(dao, new Account("13800000000", "second"));

        List<Account> found = dao.find(null, "account=?", new String[]{"13800000000"}, null, null, null, null);
        assertEquals(1, found.size());
        assertEquals("second", found.get(0).getPasswords());
        // Two distinct accounts were saved, so there must be exactly two rows.
        assertEquals(2, dao.find().size());
    }

    @Test
    public void quotesAndSqlInValuesAreStoredLiterallyAndDeletedByTheirValue() {
        AccountDaoImpl dao = new AccountDaoImpl(RuntimeEnvironment.getApplication());
        // If this value were spliced into SQL, the quote would end the string and the rest would
        // run as statements.
        String name = "o'neil'); DROP TABLE account; --";
        save(dao, new Account(name, "pa'ss"));
        save(dao, new Account("13800000000", "kept"));

        List<Account> found = dao.find(null, "account=?", new String[]{name}, null, null, null, null);
        assertEquals(1, found.size());
        assertEquals(name, found.get(0).account);
        assertEquals("pa'ss", found.get(0).getPasswords());

        // The delete also binds the value, and must remove only this row.
        dao.execSql("delete  from account where account=?", new Object[]{name});

        assertTrue(dao.find(null, "account=?", new String[]{name}, null, null, null, null).isEmpty());
        // Only "13800000000" is left.
        assertEquals(1, dao.find().size());
    }
}
