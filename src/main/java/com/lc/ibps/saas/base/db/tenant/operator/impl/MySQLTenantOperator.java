/*
 * Creates and drops tenant schemas on MySQL, one database each, through the injected data source.
 * createTenant runs CREATE DATABASE with the request's identify as the name, then returns one
 * result copied from the request that carries that name and this operator's alias. dropTenant runs
 * DROP DATABASE for each given result's schema.
 */
package com.lc.ibps.saas.base.db.tenant.operator.impl;

import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.db.tenant.exception.TenantException;
import com.lc.ibps.saas.base.db.tenant.entity.SchemaResultEntity;
import com.lc.ibps.saas.base.db.tenant.operator.ITenantOperator;
import com.lc.ibps.saas.base.db.tenant.thread.jd.entity.SchemaCreateEntity;
import com.lc.ibps.saas.base.db.tenant.utils.SqlScriptUtil;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;
import javax.sql.DataSource;

/**
 * mysql 租户空间操作：每个租户空间为一个 database。
 */
public class MySQLTenantOperator implements ITenantOperator {
	@Resource
	private DataSource dataSource;
	/**
	 * Copied into every result, and from there the remote callback writes it into the tenant's
	 * schema record.
	 */
	private String dsAlias;

	public void setDsAlias(String dsAlias) {
		this.dsAlias = dsAlias;
	}

	@Override
	public List<SchemaResultEntity> createTenant(SchemaCreateEntity param) {
		execute(SqlScriptUtil.formatSchemaForDDL("CREATE DATABASE ${schema}", param.getIdentify()));
		SchemaResultEntity result = BeanUtils.copyProperties(SchemaResultEntity.class, param);
		result.setSchema(param.getIdentify());
		result.setDsAlias(dsAlias);
		return Collections.singletonList(result);
	}

	@Override
	public void dropTenant(List<SchemaResultEntity> params) {
		for (SchemaResultEntity param : params) {
			// Drops run one after another; if one throws, the earlier ones stay dropped and the
			// rest are not attempted.
			execute(SqlScriptUtil.formatSchemaForDDL("DROP DATABASE ${schema}", param.getSchema()));
		}
	}

	private void execute(String sql) {
		try (Connection connection = dataSource.getConnection(); Statement statement = connection.createStatement()) {
			statement.execute(sql);
		} catch (SQLException e) {
			throw new TenantException(e);
		}
	}
}
