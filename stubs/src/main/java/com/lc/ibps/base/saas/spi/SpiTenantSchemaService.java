// Stand-in for the platform's tenant schema SPI, found through ServiceLoader.
package com.lc.ibps.base.saas.spi;

import java.io.Serializable;

public interface SpiTenantSchemaService {
	<D extends Serializable> void create(D data);

	<D extends Serializable> void drop(D data);
}
