package com.obrano.trip.base.vo;

import java.util.List;

/**
 * 专题列表结果：专题本身（标题、描述、封面）和它的文章列表
 */
public class ArticleHolderVo {

    /**
     * The subject. Null when the response has no "subject".
     */
    private ArticleVO article;
    /**
     * The subject's articles. Null when the response has no "subjectList".
     */
    private List<ArticleVO> articleList;

    public ArticleVO getArticle() {
        return article;
    }

    public void setArticle(ArticleVO article) {
        this.article = article;
    }

    public List<ArticleVO> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<ArticleVO> articleList) {
        this.articleList = articleList;
    }
}
