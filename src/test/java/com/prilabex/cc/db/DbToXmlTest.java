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

public class DbToXmlTest {

    /** The file name DbToXml writes, in the working folder here. */
    private final File out = new File("d:\\data.xml");

    @After
    public void tearDown() throws Exception {
        TestDb.exec("delete from Customer where CID = ?", "TX1");
        out.delete();
    }

    @Test
    public void writesOneElementForEachCustomer() throws Exception {
        TestDb.exec("insert into Customer values (?, ?, ?, ?, ?)", "TX1", "Xml Name", "F", "0571-9", "x@example.com");
        assertTrue(new DbToXml().DbExportToXml("Customer"));
        Document doc = new SAXBuilder().build(out);
        List customers = doc.getRootElement().getChildren("联系人");
        assertEquals(TestDb.value("select count(*) from Customer"), String.valueOf(customers.size()));
        Element found = null;
        for (Object o : customers) {
            if ("TX1".equals(((Element) o).getChildText("cid"))) found = (Element) o;
        }
        assertEquals("Xml Name", found.getChildText("cname"));
        assertEquals(5, found.getChildren().size());
    }
}
