/*
 * Runs the flow end to end through ServiceLoader. start loads the Spring context once, and tenant
 * saves a tenant with one schema record. createEntity and dropEntity build requests whose operator
 * parameters point at that record, and message waits for the outcome the callbacks send. main runs
 * the create, the lookups and the drop in that order, waiting for each message before going on.
 * The tests reuse these helpers.
 */
import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.db.tenant.spi.SpiTenantService;
import com.lc.ibps.base.framework.model.OperatorParamter;
import com.lc.ibps.base.saas.spi.SpiTenantSchemaService;
import com.lc.ibps.cloud.message.util.MessageQueueProductorUtil;
import com.lc.ibps.saas.api.LocalSaasTenantService;
import com.lc.ibps.saas.base.db.tenant.thread.jd.entity.SchemaCreateEntity;
import com.lc.ibps.saas.base.db.tenant.thread.jd.entity.SchemaDropEntity;
import com.lc.ibps.saas.base.db.tenant.thread.jd.entity.SchemaEntity;
import com.lc.ibps.saas.persistence.entity.SaasTenantPo;
import com.lc.ibps.saas.persistence.entity.SaasTenantSchemaPo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.ServiceLoader;
import java.util.concurrent.TimeUnit;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/** The platform's part: creates the schema args[0] for one tenant, looks it up, then drops it. */
public class Example {
	public static void main(String[] args) throws Exception {
		start();
		tenant("t1", "enabled", null, null);
		// next() takes the first registered provider and throws NoSuchElementException when none
		// is found.
		SpiTenantService tenantService = ServiceLoader.load(SpiTenantService.class).iterator().next();
		SpiTenantSchemaService schemaService = ServiceLoader.load(SpiTenantSchemaService.class).iterator().next();
		schemaService.create(new ArrayList<>(Collections.singletonList(createEntity("t1", args[0]))));
		// Prints null if no message arrives within 30 seconds.
		System.out.println(message());
		System.out.println("schema: " + tenantService.getSchemaName("t1", "platform"));
		System.out.println("ds alias: " + tenantService.getDsAlias("t1", "platform"));
		System.out.println(tenantService.getSchemaDdlSqlByTenantId("t1", "platform", "CREATE TABLE ${schema}.demo (id INT)"));
		schemaService.drop(new ArrayList<>(Collections.singletonList(dropEntity("t1", args[0]))));
		System.out.println(message());
	}

	private static ClassPathXmlApplicationContext context;

	/**
	 * synchronized with a null check, so main and every test share one context.
	 */
	static synchronized void start() {
		if (context == null) {
			context = new ClassPathXmlApplicationContext("tenant-context.xml");
		}
	}

	/** A tenant with one schema record, id tenantId + "-s". */
	static void tenant(String tenantId, String status, String schemaStatus, String schema) {
		SaasTenantSchemaPo record = new SaasTenantSchemaPo();
		// Matches the schemaId parameter set in entity(), which is how the remote callbacks find
		// this record.
		record.setId(tenantId + "-s");
		record.setTenantId(tenantId);
		record.setProviderId("platform");
		record.setSchema(schema);
		record.setDsAlias("dataSource");
		// null means no schema yet; tests pass created or creating to preset one.
		record.setSchemaStatus(schemaStatus);
		SaasTenantPo tenant = new SaasTenantPo();
		tenant.setId(tenantId);
		tenant.setSchema(schema);
		tenant.setStatus(status);
		tenant.getSchemas().add(record);
		AppUtil.getBean(LocalSaasTenantService.class).saveTenant(tenant);
	}

	private static <E extends SchemaEntity> E entity(E entity, String tenantId) {
		entity.setTenantId(tenantId);
		entity.setProviderId("platform");
		// tenantName is the tenant id itself, so message subjects name the id.
		entity.setOperatorParamters(new OperatorParamter[] { new OperatorParamter("schemaId", tenantId + "-s"), new OperatorParamter("tenantName", tenantId) });
		return entity;
	}

	static SchemaCreateEntity createEntity(String tenantId, String schema) {
		SchemaCreateEntity entity = entity(new SchemaCreateEntity(), tenantId);
		entity.setIdentify(schema);
		return entity;
	}

	static SchemaDropEntity dropEntity(String tenantId, String schema) {
		SchemaDropEntity entity = entity(new SchemaDropEntity(), tenantId);
		entity.setSchema(schema);
		return entity;
	}

	static String message() throws InterruptedException {
		// poll returns null on timeout instead of throwing.
		return MessageQueueProductorUtil.QUEUE.poll(30, TimeUnit.SECONDS);
	}
}
