/*
 * Fields shared by every schema request and result: tenant, provider, token, and the operator
 * parameters where the remote callback looks up schemaId and tenantName. SchemaResultEntity
 * extends this class, so BeanUtils.copyProperties carries these fields from a request into its
 * result.
 */
package com.lc.ibps.saas.base.db.tenant.thread.jd.entity;

import com.lc.ibps.base.framework.model.OperatorParamter;

import java.io.Serializable;

/**
 * 租户空间操作参数。
 */
public class SchemaEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	private String tenantId;
	private String providerId;
	private String token;
	/**
	 * Empty rather than null until set, so lookups see no parameters.
	 */
	private OperatorParamter[] operatorParamters = new OperatorParamter[0];

	public String getTenantId() { return tenantId; }
	public void setTenantId(String tenantId) { this.tenantId = tenantId; }
	public String getProviderId() { return providerId; }
	public void setProviderId(String providerId) { this.providerId = providerId; }
	public String getToken() { return token; }
	public void setToken(String token) { this.token = token; }
	public OperatorParamter[] getOperatorParamters() { return operatorParamters; }
	public void setOperatorParamters(OperatorParamter[] operatorParamters) { this.operatorParamters = operatorParamters; }
}
