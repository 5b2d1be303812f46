/*
 * Resolves MySQL tenant schema names and data source aliases from tenant records, and rewrites SQL
 * scripts to target a schema. Records come from TenantQueryUtil as maps and are converted to
 * SaasTenantPo through JSON. Lookups return "" when the tenant or schema is absent. Every
 * exception raised inside a lookup is wrapped in TenantException. The four SQL methods hand the
 * schema name to SqlScriptUtil. Two of them resolve it through getSchemaName, and two take the
 * tenant name directly.
 */
package com.lc.ibps.saas.base.db.tenant.spi;

import cn.hutool.core.lang.Assert;

import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.JacksonUtil;
import com.lc.ibps.base.db.tenant.exception.TenantException;
import com.lc.ibps.base.db.tenant.spi.SpiTenantService;
import com.lc.ibps.base.db.tenant.utils.TenantQueryUtil;
import com.lc.ibps.base.framework.model.OperatorParamter;
import com.lc.ibps.base.saas.constants.TenantSchemaStatus;
import com.lc.ibps.saas.base.db.tenant.utils.SqlScriptUtil;
import com.lc.ibps.saas.persistence.entity.SaasTenantPo;
import com.lc.ibps.saas.persistence.entity.SaasTenantSchemaPo;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * mysql 的SpiTenant实现，spi读取到不同的实现进行使用
 *
 */
public class MySQLSpiTenantService implements SpiTenantService {
	private Logger logger = LoggerFactory.getLogger(this.getClass());

	@Override
	public String getDbType() {
		return "mysql";
	}

	/**
	 * Serialises the map to JSON and reads it back, so fields bind by their JSON property names.
	 */
	private SaasTenantPo get(String id){
		Map<String, Object> poMap = TenantQueryUtil.get(id);
		return JacksonUtil.getDTO(JacksonUtil.toJsonString(poMap), SaasTenantPo.class);
	}

	@Override
	public String getSchema(String tenantId, OperatorParamter... paramters) {
		try {
			SaasTenantPo tenantPo = get(tenantId);
			// An unknown tenant gives "" rather than null.
			return (tenantPo == null) ? "" : tenantPo.getSchema();
		}  catch (Exception e) {
			throw new TenantException(e);
		}
	}

	@Override
	public String getSchemaName(String tenantId, String providerId, OperatorParamter... paramters) {
		try {
			// 保证参数非空。
			Assert.notBlank(providerId, "The parameter 'providerId' is requried");
			logger.debug("providerId => {}", providerId);
			// 断租户信息
			SaasTenantPo tenantPo = get(tenantId);
			// A missing tenant gives "" instead of an error.
			if (BeanUtils.isEmpty(tenantPo)) {
				return "";
			}

			// 判断租户空间信息
			SaasTenantSchemaPo schemaPo = tenantPo.getNewSchemaByProviderId(providerId);
			// A provider with no schema gives "". An existing schema whose status is not CREATED
			// (compared ignoring case) throws instead.
			if (!BeanUtils.isNotEmpty(schemaPo)) {// 不存在
				return "";
			}
			if (!TenantSchemaStatus.CREATED.getValue().equalsIgnoreCase(schemaPo.getSchemaStatus())) {
				throw new TenantException(String.format("空间【%s】未生成或已删除！", schemaPo.getProviderId()));
			}
			return schemaPo.getSchema();
		}  catch (Exception e) {
			// Assert failures and the status exception above are wrapped once more in
			// TenantException.
			throw new TenantException(e);
		}
	}

	@Override
	public String getDsAlias(String tenantId, String providerId, OperatorParamter... paramters) {
		try {
			// 保证参数非空。
			Assert.notBlank(providerId, "The parameter 'providerId' is requried");
			logger.debug("providerId => {}", providerId);
			// 断租户信息
			SaasTenantPo tenantPo = get(tenantId);
			if (BeanUtils.isEmpty(tenantPo)) {
				return "";
			}

			// 判断租户空间信息
			SaasTenantSchemaPo schemaPo = tenantPo.getNewSchemaByProviderId(providerId);
			// Unlike getSchemaName, a schema that is not CREATED gives "" here instead of
			// throwing.
			if (!BeanUtils.isNotEmpty(schemaPo)
					|| !TenantSchemaStatus.CREATED.getValue().equalsIgnoreCase(schemaPo.getSchemaStatus())) {// 不存在或未生成
				return "";
			}
			return schemaPo.getDsAlias();
		}  catch (Exception e) {
			throw new TenantException(e);
		}
	}

	@Override
	public String getSchemaDdlSqlByTenantId(String tenantId, String providerId, String sourceSql, OperatorParamter... paramters) {
		// Throws for a schema that is not CREATED. A missing tenant or schema passes "" on to the
		// formatter.
		String schemaName = this.getSchemaName(tenantId, providerId, paramters);
		return SqlScriptUtil.formatSchemaForDDL(sourceSql, schemaName);
	}
	
	@Override
	public String getSchemaDmlSqlByTenantId(String tenantId, String providerId, String sourceSql, OperatorParamter... paramters) {
		String schemaName = this.getSchemaName(tenantId, providerId, paramters);
		return SqlScriptUtil.formatSchemaForDML(sourceSql, schemaName);
	}

	@Override
	public String getSchemaDdlSqlByTenantName(String tenantName, String sourceSql, OperatorParamter... paramters) {
		// The tenant name is used as the schema name as is, with no lookup.
		return SqlScriptUtil.formatSchemaForDDL(sourceSql, tenantName);
	}

	@Override
	public String getSchemaDmlSqlByTenantName(String tenantName, String sourceSql, OperatorParamter... paramters) {
		return SqlScriptUtil.formatSchemaForDML(sourceSql, tenantName);
	}
}
