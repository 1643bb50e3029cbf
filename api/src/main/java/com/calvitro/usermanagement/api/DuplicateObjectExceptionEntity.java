/*
 * JAXB error body marshalled under the root element duplicate; it adds no fields, so its content
 * is whatever AbstractExceptionEntity exposes through public members.
 */
package com.calvitro.usermanagement.api;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "duplicate")
@XmlAccessorType(XmlAccessType.PUBLIC_MEMBER)
public class DuplicateObjectExceptionEntity extends AbstractExceptionEntity {

    private static final long serialVersionUID = -2435579304574640936L;

}
