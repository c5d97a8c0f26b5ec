package com.prilabex.cc.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prilabex.cc.TestDb;

import java.io.File;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.junit.After;
import org.junit.Test;

/**
 * Runs DbToXml's export of whole tables to the file named by out and reads it back with JDOM: each
 * table row must give one 联系人 element under the root, holding one child per column named in lower
 * case, with empty text for a null column. The counts are compared with the table's full row
 * count, so rows other than the test's own are included.
 */
public class DbToXmlTest {

    /** The file name DbToXml writes, in the working folder here. */
    private final File out = new File("d:\\data.xml");

    @After
    public void tearDown() throws Exception {
        TestDb.exec("delete from Customer where CID like ?", "TX%");
        // The export file is deleted too, so the next run reads a fresh one.
        out.delete();
    }

    @Test
    public void writesOneElementForEachRowOfTheTable() throws Exception {
        TestDb.exec("insert into Customer values (?, ?, ?, ?, ?)", "TX1", "Xml Name", "F", "0571-9", "x@example.com");
        // Only CID and CNAME are set, leaving the mail column null.
        TestDb.exec("insert into Customer (CID, CNAME) values (?, ?)", "TX2", "No Mail");
        assertTrue(new DbToXml().DbExportToXml("Customer"));
        Document doc = new SAXBuilder().build(out);
        List customers = doc.getRootElement().getChildren("联系人");
        assertEquals(TestDb.value("select count(*) from Customer"), String.valueOf(customers.size()));
        Element found = null;
        Element noMail = null;
        for (Object o : customers) {
            if ("TX1".equals(((Element) o).getChildText("cid"))) found = (Element) o;
            if ("TX2".equals(((Element) o).getChildText("cid"))) noMail = (Element) o;
        }
        assertEquals("Xml Name", found.getChildText("cname"));
        // Five children, one for each Customer column filled above.
        assertEquals(5, found.getChildren().size());
        assertEquals("", noMail.getChildText("cmail"));

        // The second export goes to the same file, so what is read next holds sysparas rows only.
        assertTrue(new DbToXml().DbExportToXml("sysparas"));
        List params = new SAXBuilder().build(out).getRootElement().getChildren("联系人");
        assertEquals(TestDb.value("select count(*) from sysparas"), String.valueOf(params.size()));
        assertEquals(2, ((Element) params.get(0)).getChildren().size());
        // The exported value must match the database's for the same PRID.
        assertEquals(TestDb.value("select PRNM from sysparas where PRID = ?", ((Element) params.get(0)).getChildText("prid")),
                ((Element) params.get(0)).getChildText("prnm"));
    }
}
