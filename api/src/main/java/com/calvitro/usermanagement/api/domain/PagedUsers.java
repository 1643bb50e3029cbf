/*
 * One page of a user listing, with its paging figures. totalCount counts every user rather than
 * only this page, so a caller can work out the number of pages. For example, 3 users at page size
 * 2 give page 2 holding one user, with totalCount 3.
 */
package com.calvitro.usermanagement.api.domain;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * One page of users, pages counted from 1, with the total number of users.
 */
@XmlRootElement(name = "pagedUsers")
@XmlAccessorType(XmlAccessType.PUBLIC_MEMBER)
public class PagedUsers implements Serializable {

    private static final long serialVersionUID = 4094837718823402451L;

    private List<User> users;
    private int pageNumber;
    private int pageSize;
    private int totalCount;

    /**
     * Nests the list as <users><user>…</user></users> rather than repeating one element per entry
     * at the top level.
     */
    @XmlElement(name = "user")
    @XmlElementWrapper(name = "users")
    public List<User> getUsers() {
        return users;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

}
