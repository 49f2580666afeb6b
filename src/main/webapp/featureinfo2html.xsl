<?xml version="1.0" encoding="UTF-8"?>
<!-- GetFeatureInfo answer in HTML: one table per feature, with its type, its id and its properties. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:gml="http://www.opengis.net/gml" xmlns:cgl="http://www.featurens.example">
  <xsl:output method="html" encoding="UTF-8"/>
  <xsl:template match="/cgl:FeatureCollection">
    <html>
      <body>
        <xsl:if test="not(gml:featureMember)"><p>No feature at this point.</p></xsl:if>
        <xsl:for-each select="gml:featureMember/*">
          <table border="1">
            <tr><th colspan="2"><xsl:value-of select="local-name()"/> <xsl:text> </xsl:text><xsl:value-of select="@fid"/></th></tr>
            <xsl:for-each select="*">
              <tr><td><xsl:value-of select="local-name()"/></td><td><xsl:value-of select="."/></td></tr>
            </xsl:for-each>
          </table>
        </xsl:for-each>
      </body>
    </html>
  </xsl:template>
</xsl:stylesheet>
