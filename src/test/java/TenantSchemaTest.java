/*
 * Creates and drops real schemas through SpiTenantSchemaService and ITenantSchemaProcess. Each
 * result is checked three ways: the database in information_schema, the record's status through
 * ISaasTenantSchemaService, and the outcome message. Each test saves its own tenants, keyed apart
 * by tenant id.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.db.tenant.exception.TenantException;
import com.lc.ibps.base.saas.spi.SpiTenantSchemaService;
import com.lc.ibps.saas.api.ISaasTenantSchemaService;
import com.lc.ibps.saas.base.db.tenant.process.ITenantSchemaProcess;
import com.lc.ibps.saas.base.db.tenant.process.callback.impl.RemoteTenantSchemaDropProcessCallback;
import com.lc.ibps.saas.base.db.tenant.thread.jd.entity.SchemaCreateEntity;
import com.lc.ibps.saas.base.db.tenant.thread.jd.entity.SchemaDropEntity;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.ServiceLoader;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.Test;

/** Jobs 3 to 5: schemas created and dropped in MariaDB. */
public class TenantSchemaTest {
	private final SpiTenantSchemaService service = ServiceLoader.load(SpiTenantSchemaService.class).iterator().next();

	private ISaasTenantSchemaService saas;
	private ITenantSchemaProcess process;

	@Before
	public void start() {
		Example.start();
		saas = AppUtil.getBean(ISaasTenantSchemaService.class);
		process = AppUtil.getBean(ITenantSchemaProcess.class);
	}

	/**
	 * Returns true when information_schema.SCHEMATA has a row with exactly that name.
	 */
	private static boolean exists(String schema) throws Exception {
		try (Connection connection = AppUtil.getBean(DataSource.class).getConnection()) {
			PreparedStatement statement = connection.prepareStatement("SELECT 1 FROM information_schema.SCHEMATA WHERE SCHEMA_NAME = ?");
			statement.setString(1, schema);
			return statement.executeQuery().next();
		}
	}

	private void createAndDrop(String tenantId) throws Exception {
		Example.tenant(tenantId, "enabled", null, null);
		// A request for provider other comes first in the list; the test expects its schema never
		// to be made.
		SchemaCreateEntity other = Example.createEntity(tenantId, tenantId + "_other");
		other.setProviderId("other");
		service.create(new ArrayList<>(Arrays.asList(other, Example.createEntity(tenantId, tenantId + "_db"))));
		// On success the body after the subject is empty, so the text ends with 【创建】成功 and \r\n;
		// waiting for it lets the later checks see the finished create.
		assertTrue(Example.message().endsWith("【创建】成功\r\n"));
		assertTrue(exists(tenantId + "_db"));
		assertEquals("created", saas.get(tenantId + "-s").getData().getSchemaStatus());

		service.drop(new ArrayList<>(Arrays.asList(Example.dropEntity(tenantId, tenantId + "_db"))));
		assertTrue(Example.message().endsWith("【删除】成功\r\n"));
		assertFalse(exists(tenantId + "_db"));
		// After the drop the record itself is gone, so get reports failure.
		assertFalse(saas.get(tenantId + "-s").isSuccess());
		assertFalse(exists(tenantId + "_other"));
	}

	@Test
	public void createsAndDropsThroughRemoteSpi() throws Exception {
		createAndDrop("threaded");
		// Repeats the flow under another tenant id with db.tenant.schema.operation.type set to
		// disrupter, then clears the property for the other tests.
		System.setProperty("db.tenant.schema.operation.type", "disrupter");
		createAndDrop("disrupted");
		System.clearProperty("db.tenant.schema.operation.type");
	}

	@Test
	public void failedCreateLeavesRecordInError() throws Exception {
		Example.tenant("taken", "enabled", null, null);
		// Makes taken_db directly when it is absent, so the SPI create below meets an existing
		// database and fails.
		if (!exists("taken_db")) {
			process.create(Example.createEntity("taken", "taken_db"));
		}
		service.create(new ArrayList<>(Arrays.asList(Example.createEntity("taken", "taken_db"))));
		// On failure the body holds 异常信息： and the stack trace after the subject.
		assertTrue(Example.message().contains("【创建】失败\r\n异常信息："));
		assertEquals("error", saas.get("taken-s").getData().getSchemaStatus());
		// Another task key: the failed task may still hold its own.
		process.drop(Example.dropEntity("cleanup", "taken_db"));
	}

	@Test
	public void processChecksTenantThenCreatesAndDrops() throws Exception {
		Example.tenant("disabled", "disabled", null, null);
		// A disabled tenant and a record already in state created are both refused.
		assertThrows(TenantException.class, () -> process.create(Example.createEntity("disabled", "disabled_db")));
		Example.tenant("done", "enabled", "created", "done_db");
		assertThrows(TenantException.class, () -> process.create(Example.createEntity("done", "done_db")));

		Example.tenant("direct", "enabled", null, null);
		// No wait follows, so process.create is expected to finish the schema before it returns.
		process.create(Example.createEntity("direct", "direct_db"));
		assertTrue(exists("direct_db"));
		// A second drop of a running one is refused and leaves its record alone.
		process.drop(Example.dropEntity("direct", "direct_db"), new RemoteTenantSchemaDropProcessCallback() {
			@Override
			public void run(SchemaDropEntity param) {
				super.run(param);
				// While run executes, the drop counts as running, so a second drop must throw and
				// the record must read droping.
				assertThrows(TenantException.class, () -> process.drop(param, new RemoteTenantSchemaDropProcessCallback()));
				assertEquals("droping", saas.get("direct-s").getData().getSchemaStatus());
			}
		});
		// The nested refusal does not stop the first drop, which still reports success.
		assertTrue(Example.message().endsWith("【删除】成功\r\n"));
		assertFalse(exists("direct_db"));
	}
}
