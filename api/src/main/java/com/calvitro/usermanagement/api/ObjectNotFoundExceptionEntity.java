/*
 * JAXB error body marshalled under the root element notFound; it adds no fields, so its content
 * comes from AbstractExceptionEntity's public members.
 */
package com.calvitro.usermanagement.api;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "notFound")
@XmlAccessorType(XmlAccessType.PUBLIC_MEMBER)
public class ObjectNotFoundExceptionEntity extends AbstractExceptionEntity {

    private static final long serialVersionUID = -5944521989305811911L;
}
