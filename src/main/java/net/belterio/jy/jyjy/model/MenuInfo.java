/*
 * One menu entry stored in menu_info through ahibernate annotations, tagged with the userid,
 * client type and version it belongs to.
 */
package net.belterio.jy.jyjy.model;

import com.tgb.lk.ahibernate.annotation.Column;
import com.tgb.lk.ahibernate.annotation.Table;

import java.io.Serializable;

@Table(name = "menu_info")
public class MenuInfo implements Serializable
{
    private static final long serialVersionUID = 1L;

    @Column(name = "id", type = "INTEGER")
    public int                id;
    
    @Column(name = "userid")
    public String             userid;

    @Column(name = "clienttype")
    public String             clienttype;

    @Column(name = "version")
    public String             version;

    @Column(name = "name")
    public String             name;

    /**
     * Held as a String, so comparing values orders them as text: "10" comes before "9".
     */
    @Column(name = "orderno")
    public String             orderno;

    @Column(name = "url")
    public String             url;

    @Column(name = "logo")
    public String             logo;

    @Column(name = "logoname")
    public String             logoname;

}
