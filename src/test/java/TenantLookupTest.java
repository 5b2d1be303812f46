/*
 * Checks the SpiTenantService lookups on two tenants saved once for the class: ready, whose schema
 * ready_db is created, and pending, whose schema is still being created.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.lc.ibps.base.db.tenant.exception.TenantException;
import com.lc.ibps.base.db.tenant.spi.SpiTenantService;

import java.util.ServiceLoader;

import org.junit.BeforeClass;
import org.junit.Test;

/** Jobs 1 and 2: the lookup SPI as the platform loads it. */
public class TenantLookupTest {
	private final SpiTenantService service = ServiceLoader.load(SpiTenantService.class).iterator().next();

	@BeforeClass
	public static void start() {
		Example.start();
		Example.tenant("ready", "enabled", "created", "ready_db");
		Example.tenant("pending", "enabled", "creating", "pending_db");
	}

	@Test
	public void looksUpSchemaAndAlias() {
		assertEquals("ready_db", service.getSchema("ready"));
		assertEquals("ready_db", service.getSchemaName("ready", "platform"));
		assertEquals("dataSource", service.getDsAlias("ready", "platform"));
		// Unknown tenants or providers give an empty string, not null or an exception.
		assertEquals("", service.getSchema("nobody"));
		assertEquals("", service.getSchemaName("nobody", "platform"));
		assertEquals("", service.getSchemaName("ready", "other"));
		// A schema still being created makes getSchemaName throw but makes getDsAlias return an
		// empty string.
		assertThrows(TenantException.class, () -> service.getSchemaName("pending", "platform"));
		assertEquals("", service.getDsAlias("pending", "platform"));
		// A blank provider id throws instead of counting as unknown.
		assertThrows(TenantException.class, () -> service.getDsAlias("ready", " "));
	}

	@Test
	public void rewritesSqlForTenant() {
		// An empty tenant name removes the ${schema}. prefix, leaving the table unqualified.
		assertEquals("SELECT id FROM `ready_db`.t", service.getSchemaDmlSqlByTenantId("ready", "platform", "SELECT id FROM ${schema}.t"));
		assertEquals("SELECT id FROM t", service.getSchemaDdlSqlByTenantName("", "SELECT id FROM ${schema}.t"));
	}
}
