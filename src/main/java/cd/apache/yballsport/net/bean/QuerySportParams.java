/*
 * Holds the venue list query as strings. The setters fill the fields one at a time, and toString
 * renders all seven fields as one flat JSON object.
 */
package cd.apache.yballsport.net.bean;

/**
 * The venue list query; Gson sends it as the request's JSON.
 */
public class QuerySportParams {

    public String page;
    public String rows;
    public String order;
    public String sort;
    public String city;
    public String keyword;
    public String type;

    public void setPage(String page) {
        this.page = page;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Every value is quoted as a string, and an unset field prints as "null" inside quotes.
        // For example, only page 1 set gives {"page":"1","rows":"null",...,"type":"null"}.
        return "{" +
                "\"page\":\"" + page + '\"' +
                ",\"rows\":\"" + rows + '\"' +
                ",\"order\":\"" + order + '\"' +
                ",\"sort\":\"" + sort + '\"' +
                ",\"city\":\"" + city + '\"' +
                ",\"keyword\":\"" + keyword + '\"' +
                ",\"type\":\"" + type + '\"' +
                "}";
    }
}
